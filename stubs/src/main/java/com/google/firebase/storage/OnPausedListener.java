// Stand-in for com.google.firebase:firebase-storage (not served here). Replaces com.google.firebase.storage.OnPausedListener.
package com.google.firebase.storage;

public interface OnPausedListener<ProgressT> {
    void onPaused(ProgressT snapshot);
}
