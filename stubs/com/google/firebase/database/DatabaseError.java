// A small stand-in for the Firebase client (not the real library), so the app builds and runs without it.
package com.google.firebase.database;

public class DatabaseError {
}
