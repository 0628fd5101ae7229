// Stand-in for com.google.firebase:firebase-storage (not served here). Replaces com.google.firebase.storage.OnProgressListener.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
