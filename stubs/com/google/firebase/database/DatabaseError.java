// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a read that failed.
package com.google.firebase.database;

public class DatabaseError {
}
