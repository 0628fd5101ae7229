// Stand-in for com.google.firebase:firebase-storage (not served here). Replaces com.google.firebase.storage.FileDownloadTask:
// copies a stored object into a local file.
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    FileDownloadTask() {
    }

    public class TaskSnapshot {
        private final long bytesTransferred;

        TaskSnapshot(long bytesTransferred) {
            this.bytesTransferred = bytesTransferred;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return bytesTransferred;
        }
    }
}
