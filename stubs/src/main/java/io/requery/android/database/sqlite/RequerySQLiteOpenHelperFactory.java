// Stand-in for io.requery:sqlite-android (not served here). Replaces io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory.
// Hands on to the framework's android.database.sqlite (through androidx.sqlite's served
// FrameworkSQLiteOpenHelperFactory). The configuration options are applied to a configuration of the
// database being opened; the framework's SQLite has no way to load native extensions, so the
// extensions they add are logged and not loaded. For the spellfix extension, a spellfix1 virtual table
// is made as a plain table whose inserted words go to its <name>_vocab table (the shadow table that
// spellfix1 keeps), so SQL and triggers that fill or read the vocabulary work; fuzzy MATCH does not.
package io.requery.android.database.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RequerySQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    public interface ConfigurationOptions {
        SQLiteDatabaseConfiguration apply(SQLiteDatabaseConfiguration configuration);
    }

    private static final Pattern SPELLFIX_TABLE = Pattern.compile(
            "\\s*CREATE\\s+VIRTUAL\\s+TABLE\\s+(?:IF\\s+NOT\\s+EXISTS\\s+)?`?(\\w+)`?\\s+USING\\s+spellfix1\\s*;?\\s*", Pattern.CASE_INSENSITIVE);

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
        SupportSQLiteOpenHelper helper = framework.create(configuration);
        for (SQLiteCustomExtension extension : databaseConfiguration.customExtensions) {
            Log.w("RequerySQLite", "framework SQLite cannot load extension " + extension.path + " (" + extension.entryPoint + ")");
            if ("sqlite3_spellfix_init".equals(extension.entryPoint)) {
                helper = new SpellfixTables(helper);
            }
        }
        return helper;
    }

    /** The helper's databases make spellfix1 tables as plain tables with their vocabulary. */
    private static final class SpellfixTables implements SupportSQLiteOpenHelper {
        private final SupportSQLiteOpenHelper helper;

        SpellfixTables(SupportSQLiteOpenHelper helper) {
            this.helper = helper;
        }

        @Override public String getDatabaseName() { return helper.getDatabaseName(); }
        @Override public void setWriteAheadLoggingEnabled(boolean enabled) { helper.setWriteAheadLoggingEnabled(enabled); }
        @Override public SupportSQLiteDatabase getWritableDatabase() { return withSpellfixTables(helper.getWritableDatabase()); }
        @Override public SupportSQLiteDatabase getReadableDatabase() { return withSpellfixTables(helper.getReadableDatabase()); }
        @Override public void close() { helper.close(); }

        private static SupportSQLiteDatabase withSpellfixTables(SupportSQLiteDatabase db) {
            return (SupportSQLiteDatabase) Proxy.newProxyInstance(SupportSQLiteDatabase.class.getClassLoader(),
                    new Class<?>[] {SupportSQLiteDatabase.class}, (proxy, method, args) -> {
                Matcher table = method.getName().equals("execSQL") ? SPELLFIX_TABLE.matcher((String) args[0]) : null;
                if (table != null && table.matches()) {
                    String name = table.group(1);
                    db.execSQL("CREATE TABLE IF NOT EXISTS `" + name + "_vocab` (id INTEGER PRIMARY KEY, rank INT, langid INT, word TEXT, k1 TEXT, k2 INT)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS `" + name + "` (word TEXT, rank INT, langid INT)");
                    db.execSQL("CREATE TRIGGER IF NOT EXISTS `" + name + "_to_vocab` AFTER INSERT ON `" + name + "` BEGIN "
                            + "INSERT INTO `" + name + "_vocab` (rank, langid, word, k1) VALUES (new.rank, new.langid, new.word, lower(new.word)); END");
                    return null;
                }
                try {
                    return method.invoke(db, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            });
        }
    }
}
