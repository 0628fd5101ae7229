// Stand-in for io.requery:sqlite-android (not served here). Replaces io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory.
// Hands on to the framework's android.database.sqlite (through androidx.sqlite's served
// FrameworkSQLiteOpenHelperFactory). The configuration options are applied to a configuration of the
// database being opened; the framework's SQLite has no way to load native extensions, so the
// extensions they add are logged and not loaded, and SQL that needs one (spellfix) fails.
package io.requery.android.database.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public final class RequerySQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    public interface ConfigurationOptions {
        SQLiteDatabaseConfiguration apply(SQLiteDatabaseConfiguration configuration);
    }

    private final List<ConfigurationOptions> configurationOptions;
    private final FrameworkSQLiteOpenHelperFactory framework = new FrameworkSQLiteOpenHelperFactory();

    public RequerySQLiteOpenHelperFactory(@NonNull Iterable<ConfigurationOptions> configurationOptions) {
        this.configurationOptions = new ArrayList<>();
        for (ConfigurationOptions options : configurationOptions) {
            this.configurationOptions.add(options);
        }
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {
        SQLiteDatabaseConfiguration databaseConfiguration = new SQLiteDatabaseConfiguration(
                configuration.name, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.OPEN_READWRITE);
        for (ConfigurationOptions options : configurationOptions) {
            databaseConfiguration = options.apply(databaseConfiguration);
        }
        for (SQLiteCustomExtension extension : databaseConfiguration.customExtensions) {
            Log.w("RequerySQLite", "framework SQLite cannot load extension " + extension.path + " (" + extension.entryPoint + ")");
        }
        return framework.create(configuration);
    }
}
