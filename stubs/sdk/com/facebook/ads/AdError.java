// Stand-in for the Facebook Audience Network error value.
package com.facebook.ads;

public class AdError {
}
