// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path in the database.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class DatabaseReference {
    private final String url, key;

    DatabaseReference(String url, String key) {
        this.url = url;
        this.key = key;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(url + "/" + path, path);
    }

    /** GETs {@code <url>.json} in the background and answers the listener on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url + ".json").openStream()) {
                Object value = new JSONTokener(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).nextValue();
                main.post(() -> listener.onDataChange(new DataSnapshot(key, value)));
            } catch (Exception e) {
                main.post(() -> listener.onCancelled(new DatabaseError()));
            }
        }).start();
    }
}
