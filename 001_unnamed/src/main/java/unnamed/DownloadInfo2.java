/*
 * Read-only description of one download: file, URL, status, completion and error.
 */
package unnamed;

public interface DownloadInfo2 {
    String getFileName();

    String getFilePath();

    boolean isComplete();

    String getErrorMessage();

    @Deprecated
    boolean isLegacy();

    int getStatus();

    String getUrl();
}
