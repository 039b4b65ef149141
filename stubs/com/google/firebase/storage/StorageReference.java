// A small stand-in for the Firebase client (not the real library), so the app builds and runs without it.
package com.google.firebase.storage;

import android.net.Uri;

public class StorageReference {
    final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference((path + "/" + name).replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    // Copies the object to the local file of the given file: Uri, on a background thread.
    public FileDownloadTask getFile(Uri destination) {
        return new FileDownloadTask(path, destination);
    }
}
