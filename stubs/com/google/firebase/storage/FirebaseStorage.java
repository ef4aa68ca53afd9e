// Replacement for Firebase Cloud Storage (not served here): an object gs://<bucket>/<path> is the
// file <root>/<bucket>/<path>, where <root> is the system property storage.root (the build sets it
// to stubs/storage).
package com.google.firebase.storage;

import java.io.File;

public final class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReferenceFromUrl(String url) {
        if (!url.startsWith("gs://")) {
            throw new IllegalArgumentException("The storage Uri could not be parsed: " + url);
        }
        return new StorageReference(url, new File(System.getProperty("storage.root", "stubs/storage"), url.substring(5)));
    }
}
