// Stand-in for io.requery:sqlite-android (not served here). Replaces io.requery.android.database.sqlite.SQLiteDatabaseConfiguration:
// how a database is opened (its path and open flags) and the custom extensions to load into it.
package io.requery.android.database.sqlite;

import java.util.ArrayList;
import java.util.List;

public final class SQLiteDatabaseConfiguration {
    public final String path;
    public int openFlags;
    public final List<SQLiteCustomExtension> customExtensions = new ArrayList<>();

    public SQLiteDatabaseConfiguration(String path, int openFlags) {
        this.path = path;
        this.openFlags = openFlags;
    }
}
