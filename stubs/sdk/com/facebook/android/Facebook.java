// Stand-in for the old Facebook Android SDK: sign-in completes at once with a random
// token, and only "me/feed" POST is answered, locally. No network is contacted.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;
import java.io.IOException;
import java.util.UUID;

public class Facebook {
    public interface DialogListener {
        void onComplete(Bundle values);

        void onCancel();
    }

    private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;

    private String accessToken;
    private long accessExpires;

    public Facebook(String appId) {
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public void setAccessExpires(long millis) {
        accessExpires = millis;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getAccessExpires() {
        return accessExpires;
    }

    public boolean isSessionValid() {
        return accessToken != null
                && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
    }

    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        accessToken = UUID.randomUUID().toString();
        accessExpires = System.currentTimeMillis() + SESSION_MILLIS;
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        values.putString("expires_in", String.valueOf(SESSION_MILLIS / 1000));
        if (listener != null) {
            listener.onComplete(values);
        }
    }

    public String request(String graphPath, Bundle params, String httpMethod) throws IOException {
        if (!isSessionValid()) {
            return error("no valid session");
        }
        String message = params == null ? null : params.getString("message");
        if ("me/feed".equals(graphPath) && "POST".equals(httpMethod)
                && message != null && !message.isEmpty()) {
            return "{\"id\":\"" + UUID.randomUUID() + "\"}";
        }
        return error("unsupported request");
    }

    private static String error(String message) {
        return "{\"error\":{\"message\":\"" + message + "\"}}";
    }
}
