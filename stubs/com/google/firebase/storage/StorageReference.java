// Replacement for Firebase Cloud Storage (not served here): a reference to one stored object.
package com.google.firebase.storage;

import java.io.File;

public final class StorageReference {
    private final String url;
    private final File object;

    StorageReference(String url, File object) {
        this.url = url;
        this.object = object;
    }

    /** Starts copying the object into the destination file. */
    public FileDownloadTask getFile(File destination) {
        return new FileDownloadTask(url, object, destination);
    }
}
