/*
 * Builds the Room database and fills the verses table from a tab-separated asset the first time
 * the database file is created. create registers a callback whose onCreate calls loadVerses. Later
 * opens of an existing file therefore do not read the asset again.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.dao.BibleDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's Room database: tables verses, sb_bookmarks and quiz_level. On first open the verses
 * shipped in assets/verses.tsv (id, book, chapter, verse, text) are stored.
 */
public abstract class BibleDatabase extends RoomDatabase {
    public static final String NAME = "bible.db";
    public static final String VERSES_ASSET = "verses.tsv";

    public abstract BibleDao bibleDao();

    public static BibleDatabase create(Context context) {
        // The application context outlives any Activity, so the database built here keeps no
        // screen alive.
        final Context appContext = context.getApplicationContext();
        return Room.databaseBuilder(appContext, BibleDatabase.class, NAME)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        loadVerses(appContext, db);
                    }
                })
                .build();
    }

    static void loadVerses(Context context, SupportSQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(VERSES_ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split("\t", 5);
                // Lines with fewer than five fields, blank ones included, are skipped; a
                // non-numeric value in the first four fields throws NumberFormatException out of
                // onCreate.
                if (f.length < 5) continue;
                ContentValues values = new ContentValues();
                values.put("id", Integer.parseInt(f[0]));
                values.put("book", Integer.parseInt(f[1]));
                values.put("chapter", Integer.parseInt(f[2]));
                values.put("verse", Integer.parseInt(f[3]));
                values.put("text", f[4]);
                // CONFLICT_IGNORE keeps the first row for a repeated id and drops later ones; the
                // niv column stays null.
                db.insert("verses", SQLiteDatabase.CONFLICT_IGNORE, values);
            }
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception because onCreate declares no
            // checked exceptions.
            throw new IllegalStateException("Cannot read " + VERSES_ASSET, e);
        }
    }
}
