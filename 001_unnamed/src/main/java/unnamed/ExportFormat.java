/*
 * Lists the export file formats, each carrying its file extension. toString returns the bare
 * extension.
 */
package unnamed;

public enum ExportFormat {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    ExportFormat(String extension) {
        this.extension = extension;
    }

    public String getTempName() {
        // For example, ZIP gives ".temp.zip".
        return ".temp" + this.extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
