/*
 * Mutable holder for one category row: its id, display name and language id, filled by
 * ConnectionMonitor and read by the list activities.
 */
package com.belvaren.hindienglishjokes;

public class Category {

	private int cat_id;
	private String category;
	private int lang_id;
	public int getCat_id() {
		return cat_id;
	}
	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
	}
	public int getLang_id() {
		return lang_id;
	}
	public void setLang_id(int lang_id) {
		this.lang_id = lang_id;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
}
