/*
 * Stand-in for the Firebase Realtime Database client (not served here): it reads the JSON export
 * file that the system property "firebase.database.file" names and serves its nodes.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class Query {
    final DatabaseReference parent;
    final String key;
    private final Set<Object> listeners = new HashSet<>();

    Query(DatabaseReference parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(parent, key);
    }

    /** Reads this node from the export file, on the main thread, for each listener still registered. */
    private void deliver(final Object listener, final Delivery delivery) {
        listeners.add(listener);
        // The stub reads the file once for each registration, while Firebase goes on to deliver
        // later changes to listeners.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                DataSnapshot snapshot;
                try {
                    String file = System.getProperty("firebase.database.file");
                    Object root = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                    snapshot = new DataSnapshot(getRef(), getRef().read(root));
                } catch (IOException | JSONException | RuntimeException e) {
                    // File and parse failures reach onCancelled here, whereas Firebase cancels
                    // only on server-side errors such as denied permission.
                    delivery.cancelled(new DatabaseError(e.toString()));
                    return;
                }
                delivery.deliver(snapshot);
            }
        });
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        deliver(listener, new Delivery() {
            void deliver(DataSnapshot snapshot) {
                listener.onDataChange(snapshot);
            }

            void cancelled(DatabaseError error) {
                listener.onCancelled(error);
            }
        });
        return listener;
    }

    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        deliver(listener, new Delivery() {
            void deliver(DataSnapshot snapshot) {
                String previous = null;
                // Children arrive in JSONObject iteration order rather than in Firebase's
                // key-sorted order, so previous can differ.
                for (DataSnapshot child : snapshot.getChildren()) {
                    listener.onChildAdded(child, previous);
                    previous = child.getKey();
                }
            }

            void cancelled(DatabaseError error) {
                listener.onCancelled(error);
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    private abstract static class Delivery {
        abstract void deliver(DataSnapshot snapshot);

        abstract void cancelled(DatabaseError error);
    }
}
