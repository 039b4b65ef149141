// A small stand-in for the Firebase client (not the real library), so the app builds and runs without it.
// The copy runs on a background thread; listeners are called on the main looper, also when
// they are added after the copy has ended.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class FileDownloadTask {
    /**
     * This snapshot carries no data, unlike Firebase, whose TaskSnapshot reports bytes transferred
     * and total byte count.
     */
    public static class TaskSnapshot {
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TaskSnapshot>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean done;
    private Exception error;

    FileDownloadTask(String path, Uri destination) {
        new Thread(() -> {
            Exception failure = null;
            try {
                String dir = System.getProperty("firebase.storage.dir");
                if (dir == null) {
                    throw new FileNotFoundException("firebase.storage.dir is not set");
                }
                File source = new File(dir, path);
                if (!source.isFile()) {
                    // A missing object fails here with FileNotFoundException, whereas Firebase
                    // reports a StorageException for an object that does not exist.
                    throw new FileNotFoundException("Object does not exist at location: " + path);
                }
                Files.copy(source.toPath(), new File(destination.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                failure = e;
            }
            Exception result = failure;
            main.post(() -> finish(result));
        }).start();
    }

    private void finish(Exception e) {
        synchronized (this) {
            done = true;
            error = e;
        }
        deliver();
    }

    // Runs on the main looper; each listener is called once.
    private void deliver() {
        List<OnSuccessListener<? super TaskSnapshot>> ok;
        List<OnFailureListener> failed;
        synchronized (this) {
            ok = new ArrayList<>(successListeners);
            failed = new ArrayList<>(failureListeners);
            successListeners.clear();
            failureListeners.clear();
        }
        if (error == null) {
            for (OnSuccessListener<? super TaskSnapshot> l : ok) {
                l.onSuccess(new TaskSnapshot());
            }
        } else {
            for (OnFailureListener l : failed) {
                l.onFailure(error);
            }
        }
    }

    public synchronized FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        successListeners.add(listener);
        if (done) {
            main.post(this::deliver);
        }
        return this;
    }

    public synchronized FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (done) {
            main.post(this::deliver);
        }
        return this;
    }
}
