package com.belvaren.hindienglishjokes;

/**
 * Data holder for one joke: language, joke and category ids, the text, and a string class id.
 * Setters do no checks. Unset ints stay 0 and unset strings stay null.
 */
public class Jokes {

	private int lang_id;
	private int joke_id;
	private String joke;
	private int cat_id;
	private String class_id;

	/**
	 * @return the lang_id
	 */
	public int getLang_id() {
		return lang_id;
	}

	/**
	 * @param lang_id
	 *            the lang_id to set
	 */
	public void setLang_id(int lang_id) {
		this.lang_id = lang_id;
	}

	/**
	 * @return the joke_id
	 */
	public int getJoke_id() {
		return joke_id;
	}

	/**
	 * @param joke_id
	 *            the joke_id to set
	 */
	public void setJoke_id(int joke_id) {
		this.joke_id = joke_id;
	}

	/**
	 * @return the joke
	 */
	public String getJoke() {
		return joke;
	}

	/**
	 * @param joke
	 *            the joke to set
	 */
	public void setJoke(String joke) {
		this.joke = joke;
	}

	/**
	 * @return the cat_id
	 */
	public int getCat_id() {
		return cat_id;
	}

	/**
	 * @param cat_id
	 *            the cat_id to set
	 */
	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
	}

	/**
	 * @return the class_id
	 */
	public String getClass_id() {
		return class_id;
	}

	/**
	 * @param class_id
	 *            the class_id to set
	 */
	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

}
