// A small stand-in for the Firebase client (not the real library), so the app builds and runs without it.
// Objects are files under the folder named by the system property firebase.storage.dir.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
