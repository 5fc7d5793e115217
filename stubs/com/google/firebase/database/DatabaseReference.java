/*
 * Stand-in for the Firebase Realtime Database client (not served here): it reads the JSON export
 * file that the system property "firebase.database.file" names and serves its nodes.
 */
package com.google.firebase.database;

import org.json.JSONObject;

public class DatabaseReference extends Query {

    DatabaseReference(DatabaseReference parent, String key) {
        super(parent, key);
    }

    public DatabaseReference child(String path) {
        DatabaseReference reference = this;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                reference = new DatabaseReference(reference, key);
            }
        }
        return reference;
    }

    /** This node's value within the export's root, or null where it has none. */
    Object read(Object root) {
        Object node = parent == null ? root : parent.read(root);
        return key == null ? node : node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
    }
}
