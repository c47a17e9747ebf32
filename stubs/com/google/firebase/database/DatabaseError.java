// Stand-in for com.google.firebase.database.DatabaseError: the in-memory tree never fails a read,
// so none is ever made.
package com.google.firebase.database;

public class DatabaseError {
}
