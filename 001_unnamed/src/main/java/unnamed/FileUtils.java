/*
 * Takes a lowercase extension from a file name and turns a byte count into readable text.
 */
package unnamed;

import java.util.Locale;

public class FileUtils {
    public static String getExtension(String name) {
        String extension = "";
        if (name != null && !name.isEmpty()) {
            int lastPoint = name.lastIndexOf(".");
            if (lastPoint != -1) {
                // Text after the last dot, lowercased and trimmed: "Photo.JPG " gives "jpg" and
                // "a.tar.gz" gives "gz"; a null name or one with no dot gives "".
                extension = name.substring(lastPoint + 1).toLowerCase(Locale.US).trim();
            }
        }
        return extension;
    }

    public static String formatBytes(Long bytes) {
        return formatBytesWithUnit(bytes, true);
    }

    public static String formatBytesWithUnit(Long bytes, boolean si) {
        String result = "";
        if (bytes != null && bytes >= 0) {
            int unit = si ? 1000 : 1024;
            if (bytes < unit) return bytes + " B";
            // With si off, 1536 bytes gives exp 1, prefix "Ki" and "1.5 KiB"; null or negative
            // input returns "".
            int exp = (int) (Math.log(bytes) / Math.log(unit));
            String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (!si ? "i" : "");
            result = String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
        }
        return result;
    }
}
