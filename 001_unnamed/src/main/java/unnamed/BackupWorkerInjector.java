/*
 * Writes the backup uploader and user session storage straight into a BackupWorker's fields, with
 * one static method per dependency.
 */
package unnamed;

import ai.sync.calls.common.backup.BackupWorker;

public final class BackupWorkerInjector {
  public static void injectField(BackupWorker worker, BackupUploader backupUploader) {
    worker.backupUploader = backupUploader;
  }

  public static void injectDependency(BackupWorker worker, UserSessionStorage userSettings) {
    worker.userSettings = userSettings;
  }
}
