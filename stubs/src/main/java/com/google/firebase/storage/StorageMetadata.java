// Stand-in for com.google.firebase:firebase-storage (not served here). Replaces com.google.firebase.storage.StorageMetadata:
// a stored object's content type, size and times.
package com.google.firebase.storage;

public class StorageMetadata {
    private final String contentType;
    private final long sizeBytes;
    private final long creationTimeMillis;
    private final long updatedTimeMillis;

    StorageMetadata(String contentType, long sizeBytes, long creationTimeMillis, long updatedTimeMillis) {
        this.contentType = contentType;
        this.sizeBytes = sizeBytes;
        this.creationTimeMillis = creationTimeMillis;
        this.updatedTimeMillis = updatedTimeMillis;
    }

    public String getContentType() {
        return contentType;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public long getCreationTimeMillis() {
        return creationTimeMillis;
    }

    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }

    public static class Builder {
        private String contentType;

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(contentType, 0, 0, 0);
        }
    }
}
