// Replacement for Firebase Cloud Storage (not served here): copies an object into a file off the
// main thread, then calls the success listeners, or the failure listeners with the error, on the
// main thread.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public final class FileDownloadTask {
    private final List<OnSuccessListener<? super TaskSnapshot>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    FileDownloadTask(String url, File object, File destination) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (!object.isFile()) {
                    // A missing object fails here with FileNotFoundException, where Firebase
                    // reports a StorageException.
                    throw new FileNotFoundException("Object does not exist at location: " + url);
                }
                Files.copy(object.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                TaskSnapshot snapshot = new TaskSnapshot();
                // Only listeners already added when this runs are called, whereas a Firebase task
                // also calls listeners added after it completes.
                main.post(() -> {
                    for (OnSuccessListener<? super TaskSnapshot> listener : successListeners) {
                        listener.onSuccess(snapshot);
                    }
                });
            } catch (IOException e) {
                main.post(() -> {
                    for (OnFailureListener listener : failureListeners) {
                        listener.onFailure(e);
                    }
                });
            }
        }, "storage-download").start();
    }

    /** Listeners are added on the main thread before the result is posted there. */
    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        successListeners.add(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    public final class TaskSnapshot {
    }
}
