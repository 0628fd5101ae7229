// Stand-in for io.requery:sqlite-android (not served here). Replaces io.requery.android.database.sqlite.SQLiteCustomExtension:
// a native SQLite extension (library path and init entry point) to load on each connection.
package io.requery.android.database.sqlite;

public final class SQLiteCustomExtension {
    public final String path;
    public final String entryPoint;

    public SQLiteCustomExtension(String path, String entryPoint) {
        this.path = path;
        this.entryPoint = entryPoint;
    }
}
