// Stand-in for the Firebase Realtime Database client, which no registry here serves: it reads over the
// database's REST API at the app's string resource firebase_url (stubs/firebase_server.py here).
package com.google.firebase.database;

import android.content.Context;

public class FirebaseDatabase {
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return new DatabaseReference(app.getString(app.getResources().getIdentifier("firebase_url", "string", app.getPackageName())), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
