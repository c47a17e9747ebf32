// Stand-in for com.google.firebase.database.FirebaseDatabase: no server can be had here, so the
// database is one in-memory tree per process.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /** The whole tree: a Map for a node with children, a value for a leaf, null when empty. */
    static Object root;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
