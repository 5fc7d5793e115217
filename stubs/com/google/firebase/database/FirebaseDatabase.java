/*
 * Stand-in for the Firebase Realtime Database client (not served here): it reads the JSON export
 * file that the system property "firebase.database.file" names and serves its nodes.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /**
     * Never throws, unlike Firebase's uninitialized-app check.
     */
    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(null, null);
    }
}
