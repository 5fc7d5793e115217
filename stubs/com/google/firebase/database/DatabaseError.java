/*
 * Stand-in for the Firebase Realtime Database client (not served here): it reads the JSON export
 * file that the system property "firebase.database.file" names and serves its nodes.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
