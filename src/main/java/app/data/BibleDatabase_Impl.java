/*
 * Supplies the concrete Room database: the open helper that creates, drops and opens the three
 * tables, the invalidation tracker over them, table clearing and a single DAO instance.
 * RoomOpenHelper calls the delegate's createAllTables and then onCreate on a new file, and onOpen
 * on every open. Both onCreate and onOpen forward to the callbacks added in BibleDatabase.create,
 * and that is how the verses get loaded.
 */
package app.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.BibleDao;
import app.data.dao.BibleDaoImpl;

import java.util.HashMap;

/** What Room's compiler would generate for BibleDatabase, written by hand. */
public final class BibleDatabase_Impl extends BibleDatabase {
    /**
     * Volatile so that a thread which sees the field non-null also sees the fully built DAO; read
     * by the double-checked lock in bibleDao.
     */
    private volatile BibleDao bibleDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version that RoomOpenHelper compares with the version stored in the
        // file.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is the verse's own key with no autoincrement, so loadVerses must supply it
                // for every row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `verses` (`id` INTEGER NOT NULL, `book` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `text` TEXT, `niv` TEXT, PRIMARY KEY(`id`))");
                // AUTOINCREMENT makes SQLite assign bookmark ids that are not reused, even after
                // rows are deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sb_bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `b` TEXT, `c` INTEGER NOT NULL, `v` INTEGER NOT NULL, `t` TEXT, `d` TEXT)");
                // level is the primary key, so each level string has at most one row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_level` (`level` TEXT NOT NULL, PRIMARY KEY(`level`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `verses`");
                db.execSQL("DROP TABLE IF EXISTS `sb_bookmarks`");
                db.execSQL("DROP TABLE IF EXISTS `quiz_level`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    // Runs after createAllTables, so BibleDatabase's callback inserts verses into
                    // a table that already exists.
                    for (Callback callback : mCallbacks) callback.onCreate(db);
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stored before the callbacks run, so Room's transaction methods have a database
                // from this point on.
                mDatabase = db;
                // Lets the InvalidationTracker notify its observers when the three tables change.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) callback.onOpen(db);
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports the schema as valid without reading db, so whatever schema the file
                // holds is accepted as it is.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The same identity hash is passed as both the current and the legacy hash, so a file
        // stamped with it opens without a mismatch.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, delegate, "bible-1", "bible-1");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views; the three names are the tables whose
        // changes are tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0),
                "verses", "sb_bookmarks", "quiz_level");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // A single transaction, so the three deletes take effect together, or none do if one
            // of them fails.
            beginTransaction();
            db.execSQL("DELETE FROM `verses`");
            db.execSQL("DELETE FROM `sb_bookmarks`");
            db.execSQL("DELETE FROM `quiz_level`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public BibleDao bibleDao() {
        if (bibleDao == null) {
            synchronized (this) {
                // Checked again under the lock, so two threads that both pass the first check
                // still build only one DAO.
                if (bibleDao == null) bibleDao = new BibleDaoImpl(this);
            }
        }
        return bibleDao;
    }
}
