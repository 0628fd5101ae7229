// Stand-in for com.google.firebase:firebase-storage (not served here). Replaces com.google.firebase.storage.StorageReference:
// a path in the local object store of FirebaseStorage; reads and writes run off the main thread.
package com.google.firebase.storage;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(@NonNull String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    private File objectFile() {
        return storage.fileFor(path);
    }

    private File metadataFile() {
        return storage.fileFor(path + ".metadata");
    }

    public Task<StorageMetadata> getMetadata() {
        TaskCompletionSource<StorageMetadata> source = new TaskCompletionSource<>();
        IO.execute(() -> {
            try {
                source.setResult(readMetadata());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public FileDownloadTask getFile(@NonNull File destinationFile) {
        FileDownloadTask task = new FileDownloadTask();
        task.start(() -> {
            File object = objectFile();
            if (!object.isFile()) {
                throw notFound();
            }
            long copied = copy(new FileInputStream(object), new FileOutputStream(destinationFile));
            return task.new TaskSnapshot(copied);
        });
        return task;
    }

    public UploadTask putFile(@NonNull Uri uri, @NonNull StorageMetadata metadata) {
        UploadTask task = new UploadTask();
        task.start(() -> {
            File object = objectFile();
            File parent = object.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new StorageException(StorageException.ERROR_UNKNOWN, "Cannot create " + parent, null);
            }
            InputStream in = new FileInputStream(new File(uri.getPath()));
            long copied = copy(in, new FileOutputStream(object));
            Properties properties = new Properties();
            if (metadata.getContentType() != null) {
                properties.setProperty("contentType", metadata.getContentType());
            }
            properties.setProperty("creationTimeMillis", String.valueOf(System.currentTimeMillis()));
            try (OutputStream out = new FileOutputStream(metadataFile())) {
                properties.store(out, null);
            }
            return task.new TaskSnapshot(copied, readMetadata());
        });
        return task;
    }

    private StorageMetadata readMetadata() throws IOException, StorageException {
        File object = objectFile();
        if (!object.isFile()) {
            throw notFound();
        }
        Properties properties = new Properties();
        File metadata = metadataFile();
        if (metadata.isFile()) {
            try (InputStream in = new FileInputStream(metadata)) {
                properties.load(in);
            }
        }
        long created = Long.parseLong(properties.getProperty("creationTimeMillis", String.valueOf(object.lastModified())));
        return new StorageMetadata(properties.getProperty("contentType"), object.length(), created, object.lastModified());
    }

    private StorageException notFound() {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location " + getPath(), null);
    }

    private static long copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream input = in; OutputStream output = out) {
            byte[] buffer = new byte[8192];
            long total = 0;
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
                total += n;
            }
            return total;
        }
    }
}
