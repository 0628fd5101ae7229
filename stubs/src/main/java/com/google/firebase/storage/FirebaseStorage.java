// Stand-in for com.google.firebase:firebase-storage (not served here). Replaces com.google.firebase.storage.FirebaseStorage.
// There is no storage server here: objects are kept on this device, under the app's files dir in
// firebase-storage/<path>, each with a <path>.metadata file (content type, creation time).
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            File filesDir = FirebaseApp.getInstance().getApplicationContext().getFilesDir();
            instance = new FirebaseStorage(new File(filesDir, "firebase-storage"));
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File fileFor(String path) {
        return new File(root, path);
    }
}
