// Stand-in for the old Firebase Android client, which no registry here serves. It writes over the
// database's REST API (stubs/firebase_server.py here) in place of the database's realtime protocol.
package com.firebase.client;

import android.content.Context;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;

public class Firebase {
    private final String url;

    public Firebase(String url) {
        this.url = url;
    }

    public static void setAndroidContext(Context context) {
    }

    public Firebase child(String name) {
        return new Firebase(url + "/" + name);
    }

    /** PUTs the value, as JSON, to {@code <url>.json} in the background. */
    public void setValue(Object value) {
        final String json = value instanceof String ? JSONObject.quote((String) value) : String.valueOf(JSONObject.wrap(value));
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url + ".json").openConnection();
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.getOutputStream().write(json.getBytes("UTF-8"));
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
