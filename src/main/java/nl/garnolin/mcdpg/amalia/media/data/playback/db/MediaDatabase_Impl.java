package nl.garnolin.mcdpg.amalia.media.data.playback.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao;
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao_Impl;
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao;
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao_Impl;

/**
 * Room database implementation that creates, validates and opens two tables: HistoryItem, and
 * HistoryItemPosition, which depends on it. Each DAO is created lazily, once per instance.
 */
public final class MediaDatabase_Impl extends MediaDatabase {
    public volatile HistoryDao _historyDao;
    public volatile HistoryPositionDao _historyPositionDao;

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with schema version 1. The hash passed after it is the one written
        // into room_master_table in createAllTables, and both must change together with the table
        // definitions.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryItem` (`key` TEXT NOT NULL, `mediaId` TEXT NOT NULL, `sourceType` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `poster` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                // Deleting a HistoryItem row also deletes its position row through ON DELETE
                // CASCADE. A position whose itemKey has no matching HistoryItem key is rejected,
                // but only while foreign keys are enabled, which onOpen does.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryItemPosition` (`itemKey` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `currentProgressMillis` INTEGER NOT NULL, `totalDurationMillis` INTEGER NOT NULL, PRIMARY KEY(`itemKey`), FOREIGN KEY(`itemKey`) REFERENCES `HistoryItem`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash for this schema. When the database is opened,
                // that stored hash is compared with the one passed to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87d67216c3e10badd96c78a480a99294')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // HistoryItem is dropped before HistoryItemPosition, which references it. The
                // order holds up because foreign key enforcement is switched on only in onOpen.
                _db.execSQL("DROP TABLE IF EXISTS `HistoryItem`");
                _db.execSQL("DROP TABLE IF EXISTS `HistoryItemPosition`");
                // mCallbacks may be null when no callbacks were registered, so each loop is
                // guarded.
                if (MediaDatabase_Impl.this.mCallbacks != null) {
                    int _size = MediaDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) MediaDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (MediaDatabase_Impl.this.mCallbacks != null) {
                    int _size = MediaDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) MediaDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                MediaDatabase_Impl.this.mDatabase = _db;
                // SQLite leaves foreign keys off on every new connection. Without this line the
                // CASCADE delete and the reference check on HistoryItemPosition would not run.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // The invalidation tracker is set up before the user callbacks run, so observers
                // are in place before any callback writes.
                MediaDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MediaDatabase_Impl.this.mCallbacks != null) {
                    int _size = MediaDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) MediaDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // This runs before any migration step.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected schema: for each column its type, whether it is NOT NULL, and its
                // primary key position (1 for the key, 0 otherwise). It is compared with what
                // TableInfo.read finds in the file.
                Map<String, TableInfo.Column> _columnsHistoryItem = new HashMap<>(8);
                _columnsHistoryItem.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsHistoryItem.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 0, null, 1));
                _columnsHistoryItem.put("sourceType", new TableInfo.Column("sourceType", "TEXT", true, 0, null, 1));
                _columnsHistoryItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsHistoryItem.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
                _columnsHistoryItem.put("poster", new TableInfo.Column("poster", "TEXT", true, 0, null, 1));
                _columnsHistoryItem.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
                _columnsHistoryItem.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysHistoryItem = new HashSet<>(0);
                Set<TableInfo.Index> _indicesHistoryItem = new HashSet<>(0);
                TableInfo _infoHistoryItem = new TableInfo("HistoryItem", _columnsHistoryItem, _foreignKeysHistoryItem, _indicesHistoryItem);
                TableInfo _existingHistoryItem = TableInfo.read(_db, "HistoryItem");
                // On a mismatch the database is not opened. The message lists the expected and
                // found tables so the difference in schema can be seen.
                if (!_infoHistoryItem.equals(_existingHistoryItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "HistoryItem(nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity).\n Expected:\n" + _infoHistoryItem + "\n Found:\n" + _existingHistoryItem);
                }
                Map<String, TableInfo.Column> _columnsHistoryItemPosition = new HashMap<>(4);
                _columnsHistoryItemPosition.put("itemKey", new TableInfo.Column("itemKey", "TEXT", true, 1, null, 1));
                _columnsHistoryItemPosition.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0, null, 1));
                _columnsHistoryItemPosition.put("currentProgressMillis", new TableInfo.Column("currentProgressMillis", "INTEGER", true, 0, null, 1));
                _columnsHistoryItemPosition.put("totalDurationMillis", new TableInfo.Column("totalDurationMillis", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysHistoryItemPosition = new HashSet<>(1);
                // The argument order is referenced table, on-delete action, on-update action,
                // local columns, referenced columns. It has to match the CASCADE and NO ACTION in
                // the CREATE statement, or validation fails.
                _foreignKeysHistoryItemPosition.add(new TableInfo.ForeignKey("HistoryItem", "CASCADE", "NO ACTION", Arrays.asList("itemKey"), Arrays.asList("key")));
                Set<TableInfo.Index> _indicesHistoryItemPosition = new HashSet<>(0);
                TableInfo _infoHistoryItemPosition = new TableInfo("HistoryItemPosition", _columnsHistoryItemPosition, _foreignKeysHistoryItemPosition, _indicesHistoryItemPosition);
                TableInfo _existingHistoryItemPosition = TableInfo.read(_db, "HistoryItemPosition");
                if (!_infoHistoryItemPosition.equals(_existingHistoryItemPosition)) {
                    return new RoomOpenHelper.ValidationResult(false, "HistoryItemPosition(nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity).\n Expected:\n" + _infoHistoryItemPosition + "\n Found:\n" + _existingHistoryItemPosition);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "87d67216c3e10badd96c78a480a99294", "a2d6e1893e9e15380821ff41b58588a8");
        // The database file name comes from the configuration. A null name gives an in-memory
        // database, whose tables are created again on each open.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Only these two table names are tracked. Queries that observe either table are notified
        // when the table is written to. The two maps are empty because there are no views or
        // shadow tables.
        return new InvalidationTracker(this, hashMap, hashMap2, "HistoryItem", "HistoryItemPosition");
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HistoryPositionDao.class, HistoryPositionDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The schema has no auto-migrations, so the list is empty. Moving past version 1 needs
        // manual migrations or a destructive fallback.
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override // nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
    public HistoryDao historyDao() {
        HistoryDao historyDao;
        if (this._historyDao != null) {
            return this._historyDao;
        }
        synchronized (this) {
            if (this._historyDao == null) {
                this._historyDao = new HistoryDao_Impl(this);
            }
            historyDao = this._historyDao;
        }
        return historyDao;
    }

    @Override // nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
    public HistoryPositionDao historyPositionDao() {
        HistoryPositionDao historyPositionDao;
        if (this._historyPositionDao != null) {
            return this._historyPositionDao;
        }
        synchronized (this) {
            if (this._historyPositionDao == null) {
                this._historyPositionDao = new HistoryPositionDao_Impl(this);
            }
            historyPositionDao = this._historyPositionDao;
        }
        return historyPositionDao;
    }
}
