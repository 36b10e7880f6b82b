/*
 * Public static Facebook strings: an app id and three key names, all non-final.
 */
package com.belvaren.hindienglishjokes;

public class Constants {

	public static String facebook_appid = "YOUR_FACEBOOK_APP_ID";
	public static String facebook_token = "access_token";
	public static String facebook_expiry = "expires_in";
	public static String facebook_key = "facebook-credentials";

}
