// Stand-in for com.google.firebase:firebase-storage (not served here). Replaces com.google.firebase.storage.UploadTask:
// copies a local file into the store (see FirebaseStorage) with its metadata.
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    UploadTask() {
    }

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final StorageMetadata metadata;

        TaskSnapshot(long bytesTransferred, StorageMetadata metadata) {
            this.bytesTransferred = bytesTransferred;
            this.metadata = metadata;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return bytesTransferred;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }
    }
}
