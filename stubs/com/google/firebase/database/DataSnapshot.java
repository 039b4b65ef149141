// A small stand-in for the Firebase client (not the real library), so the app builds and runs without it.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    // null for a missing path; a value of another type throws ClassCastException.
    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }
}
