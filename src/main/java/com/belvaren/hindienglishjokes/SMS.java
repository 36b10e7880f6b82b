package com.belvaren.hindienglishjokes;

/**
 * One sms_table row. It is the Jokes holder under the names that ConnectionMonitor, the adapters
 * and the screens use: the sms is the joke and the sms_id is the joke_id.
 */
public class SMS extends Jokes {

	public String getSms() {
		return getJoke();
	}

	public void setSms(String sms) {
		setJoke(sms);
	}

	public int getSms_id() {
		return getJoke_id();
	}

	public void setSms_id(int sms_id) {
		setJoke_id(sms_id);
	}
}
