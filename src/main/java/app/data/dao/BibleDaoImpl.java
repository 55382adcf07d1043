/*
 * Implements BibleDao over a Room database. The three writes go through CoroutinesRoom.execute,
 * which runs a Callable that wraps one adapter call in its own transaction. The nine reads return
 * Flows from CoroutinesRoom.createFlow, which Room re-runs whenever a write touches the table
 * named in its String array. insertBookmark and deleteBookmark change sb_bookmarks and so refresh
 * getBookmarks, and insertQuizLevel refreshes getQuizLevels. No method here writes to verses, so
 * the seven verse Flows re-emit only on writes made elsewhere. Each read holds one pooled
 * RoomSQLiteQuery for every run of its Flow and returns it to the pool only in the Callable's
 * finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.Bookmark;
import app.data.QuizLevel;
import app.data.Verse;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps the verses, sb_bookmarks and quiz_level tables to Verse, Bookmark and QuizLevel objects.
 * Every query builds its RoomSQLiteQuery and binds its arguments when the method is called, not when
 * the returned Flow is read.
 */
public final class BibleDaoImpl implements BibleDao {
   /**
    * Every method shares this database. The reads query it, the writes open transactions on it,
    * and the adapters below are bound to it.
    */
   public final RoomDatabase database;
   /**
    * Built once in the constructor and reused by every insertBookmark call.
    */
   public final EntityInsertionAdapter<Bookmark> bookmarkInsertAdapter;
   /**
    * Built once in the constructor and reused by every insertQuizLevel call.
    */
   public final EntityInsertionAdapter<QuizLevel> quizLevelInsertAdapter;
   /**
    * deleteBookmark acquires and releases this adapter's shared statement directly and binds the
    * id itself, so the adapter's own bind method is not on that path.
    */
   public final EntityDeletionOrUpdateAdapter<Bookmark> bookmarkDeleteAdapter;

   /**
    * Only builds the three adapters. Room compiles each statement later from createQuery, when an
    * adapter is first used.
    */
   public BibleDaoImpl(RoomDatabase __db) {
      this.database = __db;

      this.bookmarkInsertAdapter = new EntityInsertionAdapter<Bookmark>(__db) {
         public String createQuery() {
            // INSERT OR IGNORE skips a row that breaks a table constraint instead of throwing, so
            // a duplicate insert returns normally with nothing written. nullif(?, 0) turns an id
            // of 0 into NULL. For example, a Bookmark with id 0 is stored with a NULL id, while id
            // 7 is stored as 7.
            return "INSERT OR IGNORE INTO `sb_bookmarks` (`id`,`b`,`c`,`v`,`t`,`d`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         public void bind(SupportSQLiteStatement statement, Bookmark value) {
            // The six placeholders are bound in the same order as the column list in createQuery:
            // id, b, c, v, t, d.
            statement.bindLong(1, value.id);
            // Each String field is tested for null so that SQL NULL is bound instead of passing
            // null to bindString.
            if (value.book == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.book);
            }

            statement.bindLong(3, value.chapter);
            statement.bindLong(4, value.verse);
            if (value.text == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.text);
            }

            if (value.date == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.date);
            }

         }
      };
      this.quizLevelInsertAdapter = new EntityInsertionAdapter<QuizLevel>(__db) {
         public String createQuery() {
            // Shares the OR IGNORE rule with the bookmark insert: a level that breaks a
            // constraint, such as a repeat under a unique key, is skipped silently.
            return "INSERT OR IGNORE INTO `quiz_level` (`level`) VALUES (?)";
         }

         public void bind(SupportSQLiteStatement statement, QuizLevel value) {
            if (value.level == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.level);
            }

         }
      };
      this.bookmarkDeleteAdapter = new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
         public String createQuery() {
            // Only the id takes part in the match. A Bookmark whose other fields differ from the
            // stored row is still deleted, and an unknown id deletes nothing without an error.
            return "DELETE FROM `sb_bookmarks` WHERE `id` = ?";
         }

         public void bind(SupportSQLiteStatement statement, Bookmark value) {
            statement.bindLong(1, value.id);
         }
      };
   }

   /**
    * Suspends the caller until the insert has run. Room's execute with true runs the Callable off
    * the caller's thread. When the call completes, any open getBookmarks Flow re-emits.
    */
   public Object insertBookmark(final Bookmark bookmark, Continuation<? super Unit> continuation) {
      // database.setTransactionSuccessful() is reached only when the insert returns normally. database.endTransaction() sits in the
      // finally block, so it runs on both paths.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            // Room's guard against starting this blocking transaction while the caller is inside a
            // suspending transaction. It must come before beginTransaction.
            database.assertNotSuspendingTransaction();
            database.beginTransaction();

            try {
               bookmarkInsertAdapter.insert(bookmark);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Emits the whole bookmark table sorted on column d, highest value first, and emits again after
    * each bookmark insert or delete.
    */
   public Flow<List<Bookmark>> getBookmarks() {
      // With no arguments (count 0), this statement can be built once here and reused by every run
      // of the Flow.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT*FROM sb_bookmarks ORDER BY d DESC ", 0);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"sb_bookmarks"}, new Callable<List<Bookmark>>() {
         public List<Bookmark> call() throws Exception {
            // The false flag is passed to DBUtil.query for every read in this class, so no read
            // asks it for cancellation support.
            Cursor _cursor = DBUtil.query(database, _statement, false, null);

            List<Bookmark> _list;
            try {
               // Column positions are looked up once per run, before the loop.
               // getColumnIndexOrThrow throws if the table lacks one of these names, so a renamed
               // column fails on the first read rather than yielding wrong fields.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfBook = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
               int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
               int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
               int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
               int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "d");
               // getCount sizes the list to the row count, so adding the rows never forces the
               // ArrayList to grow.
               List<Bookmark> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpBook;
                  // Nullable text columns are checked with isNull first, so a NULL b, t or d
                  // reaches Bookmark as Java null. The int columns id, c and v are read directly.
                  if (_cursor.isNull(_cursorIndexOfBook)) {
                     _tmpBook = null;
                  } else {
                     _tmpBook = _cursor.getString(_cursorIndexOfBook);
                  }

                  int _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
                  int _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
                  String _tmpText;
                  if (_cursor.isNull(_cursorIndexOfText)) {
                     _tmpText = null;
                  } else {
                     _tmpText = _cursor.getString(_cursorIndexOfText);
                  }

                  String _tmpDate;
                  if (_cursor.isNull(_cursorIndexOfDate)) {
                     _tmpDate = null;
                  } else {
                     _tmpDate = _cursor.getString(_cursorIndexOfDate);
                  }

                  Bookmark _item = new Bookmark(_tmpId, _tmpBook, _tmpChapter, _tmpVerse, _tmpText, _tmpDate);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               // The cursor is closed in finally, so a throwing column lookup or constructor does
               // not leave it open. The statement stays acquired for the next run.
               _cursor.close();
            }

            return _list;
         }

         // The statement is shared by every re-run of this Flow, so it can't be released after one
         // query. Releasing it here returns it to the pool only once the Callable itself is
         // reclaimed.
         public void finalize() {
            _statement.release();
         }

      });
   }

   /**
    * Emits one row per book from 40 through 66 inclusive, so at most 27 Verses. The query has no
    * ORDER BY, so the row order is whatever SQLite produces for the grouping.
    */
   public Flow<List<Verse>> getNewTestamentVerses() {
      // GROUP BY book with SELECT * uses SQLite's bare-column rule: for each book, the id,
      // chapter, verse, text and niv come from one row of that book's group. They are not
      // aggregates.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM verses WHERE book BETWEEN 40 AND 66 GROUP BY book", 0);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"verses"}, new Callable<List<Verse>>() {
         public List<Verse> call() throws Exception {
            Cursor _cursor = DBUtil.query(database, _statement, false, null);

            List<Verse> _list;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfBook = CursorUtil.getColumnIndexOrThrow(_cursor, "book");
               int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
               int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
               int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
               int _cursorIndexOfNiv = CursorUtil.getColumnIndexOrThrow(_cursor, "niv");
               List<Verse> _result = new ArrayList<>(_cursor.getCount());

               // The loop that builds Verses is the same in all seven verse queries. Only the SQL
               // and its bound values differ.
               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpBook = _cursor.getInt(_cursorIndexOfBook);
                  int _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
                  int _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
                  String _tmpText;
                  // Only text and niv can be null. The four int columns are read directly with
                  // getInt.
                  if (_cursor.isNull(_cursorIndexOfText)) {
                     _tmpText = null;
                  } else {
                     _tmpText = _cursor.getString(_cursorIndexOfText);
                  }

                  String _tmpNiv;
                  if (_cursor.isNull(_cursorIndexOfNiv)) {
                     _tmpNiv = null;
                  } else {
                     _tmpNiv = _cursor.getString(_cursorIndexOfNiv);
                  }

                  // Constructor order is id, book, chapter, verse, text, niv, which matches the
                  // lookups above. Changing the Verse constructor means changing this call in all
                  // seven verse queries.
                  Verse _item = new Verse(_tmpId, _tmpBook, _tmpChapter, _tmpVerse, _tmpText, _tmpNiv);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               _cursor.close();
            }

            return _list;
         }

         public void finalize() {
            _statement.release();
         }

      });
   }

   public Flow<List<Verse>> getVersesInChapter(int book, int chapter) {
      // Both values are bound here, once per call, so the query keeps these book and chapter
      // numbers for as long as the returned Flow is used.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT*FROM verses WHERE book= ? AND chapter = ?", 2);
      _statement.bindLong(1, book);
      _statement.bindLong(2, chapter);
      // The Flow re-emits after any write to verses, not only to rows of this chapter.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"verses"}, new Callable<List<Verse>>() {
         public List<Verse> call() throws Exception {
            Cursor _cursor = DBUtil.query(database, _statement, false, null);

            List<Verse> _list;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfBook = CursorUtil.getColumnIndexOrThrow(_cursor, "book");
               int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
               int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
               int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
               int _cursorIndexOfNiv = CursorUtil.getColumnIndexOrThrow(_cursor, "niv");
               List<Verse> _result = new ArrayList<>(_cursor.getCount());

               // An unknown book or chapter leaves the cursor empty, and the Flow emits an empty
               // list rather than failing.
               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpBook = _cursor.getInt(_cursorIndexOfBook);
                  int _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
                  int _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
                  String _tmpText;
                  if (_cursor.isNull(_cursorIndexOfText)) {
                     _tmpText = null;
                  } else {
                     _tmpText = _cursor.getString(_cursorIndexOfText);
                  }

                  String _tmpNiv;
                  if (_cursor.isNull(_cursorIndexOfNiv)) {
                     _tmpNiv = null;
                  } else {
                     _tmpNiv = _cursor.getString(_cursorIndexOfNiv);
                  }

                  Verse _item = new Verse(_tmpId, _tmpBook, _tmpChapter, _tmpVerse, _tmpText, _tmpNiv);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               _cursor.close();
            }

            return _list;
         }

         public void finalize() {
            _statement.release();
         }

      });
   }

   /**
    * Emits each distinct level string once, in the order SQLite returns it, and emits again after
    * each insertQuizLevel.
    */
   public Flow<List<QuizLevel>> getQuizLevels() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT level FROM quiz_level", 0);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"quiz_level"}, new Callable<List<QuizLevel>>() {
         public List<QuizLevel> call() throws Exception {
            Cursor _cursor = DBUtil.query(database, _statement, false, null);

            List<QuizLevel> _list;
            try {
               // No column lookup is done because the query selects only level, so that column is
               // always at position 0.
               List<QuizLevel> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpLevel;
                  // A NULL level is kept as a QuizLevel holding null. DISTINCT returns at most one
                  // such row.
                  if (_cursor.isNull(0)) {
                     _tmpLevel = null;
                  } else {
                     _tmpLevel = _cursor.getString(0);
                  }

                  QuizLevel _item = new QuizLevel(_tmpLevel);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               _cursor.close();
            }

            return _list;
         }

         public void finalize() {
            _statement.release();
         }

      });
   }

   /**
    * Same transaction pattern as insertBookmark, applied to quiz_level. The call suspends the
    * caller until the row is inserted or ignored.
    */
   public Object insertQuizLevel(final QuizLevel quizLevel, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            database.assertNotSuspendingTransaction();
            // database.setTransactionSuccessful() follows the insert only on success. The finally block runs database.endTransaction()
            // even when the adapter throws.
            database.beginTransaction();

            try {
               quizLevelInsertAdapter.insert(quizLevel);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Runs the delete in a transaction like the inserts. Only bookmark.id is read, and open
    * getBookmarks Flows re-emit once the delete has run.
    */
   public Object deleteBookmark(final Bookmark bookmark, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            database.assertNotSuspendingTransaction();
            database.beginTransaction();

            try {
               // Acquire the shared delete statement, bind the id, run it and hand the statement back
               SupportSQLiteStatement statement = bookmarkDeleteAdapter.acquire();
               try {
                  // The id is bound by hand here instead of through the adapter's bind method. The
                  // value is the same: position 1 takes bookmark.id.
                  statement.bindLong(1, bookmark.id);
                  // The returned row count is discarded, so callers can't tell whether a row
                  // matched.
                  statement.executeUpdateDelete();
               } finally {
                  // The release sits in an inner finally so the shared statement goes back to the
                  // adapter even if the delete throws. The outer finally then still ends the
                  // transaction.
                  bookmarkDeleteAdapter.release(statement);
               }

               // setTransactionSuccessful is reached only when the delete returned normally, so a
               // failed delete is rolled back by endTransaction.
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Emits one row per book from 1 through 39 inclusive, so at most 39 Verses. Unlike
    * getNewTestamentVerses, the rows are sorted by the id of the row that represents each group.
    */
   public Flow<List<Verse>> getOldTestamentVerses() {
      // For example, if book 2 is represented by id 50 and book 1 by id 1, book 1 comes first. The
      // order depends on which row SQLite keeps for each group.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT  * FROM verses WHERE book BETWEEN 1 AND 39 group by book order by id asc", 0);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"verses"}, new Callable<List<Verse>>() {
         public List<Verse> call() throws Exception {
            Cursor _cursor = DBUtil.query(database, _statement, false, null);

            List<Verse> _list;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfBook = CursorUtil.getColumnIndexOrThrow(_cursor, "book");
               int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
               int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
               int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
               int _cursorIndexOfNiv = CursorUtil.getColumnIndexOrThrow(_cursor, "niv");
               List<Verse> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpBook = _cursor.getInt(_cursorIndexOfBook);
                  int _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
                  int _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
                  String _tmpText;
                  if (_cursor.isNull(_cursorIndexOfText)) {
                     _tmpText = null;
                  } else {
                     _tmpText = _cursor.getString(_cursorIndexOfText);
                  }

                  String _tmpNiv;
                  if (_cursor.isNull(_cursorIndexOfNiv)) {
                     _tmpNiv = null;
                  } else {
                     _tmpNiv = _cursor.getString(_cursorIndexOfNiv);
                  }

                  Verse _item = new Verse(_tmpId, _tmpBook, _tmpChapter, _tmpVerse, _tmpText, _tmpNiv);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               _cursor.close();
            }

            return _list;
         }

         public void finalize() {
            _statement.release();
         }

      });
   }

   /**
    * Returns one Verse per chapter of the given book, so the list length equals the number of
    * distinct chapters stored for that book. For example, a book whose verses span chapters 1 to 4
    * yields four Verses.
    */
   public Flow<List<Verse>> getChapterSummaries(int bookId) {
      // The book filter is applied before grouping, so groups never mix books. Each row's verse
      // and text come from one row of that chapter's group.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT* FROM verses WHERE book = ? GROUP BY chapter", 1);
      _statement.bindLong(1, bookId);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"verses"}, new Callable<List<Verse>>() {
         public List<Verse> call() throws Exception {
            Cursor _cursor = DBUtil.query(database, _statement, false, null);

            List<Verse> _list;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfBook = CursorUtil.getColumnIndexOrThrow(_cursor, "book");
               int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
               int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
               int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
               int _cursorIndexOfNiv = CursorUtil.getColumnIndexOrThrow(_cursor, "niv");
               List<Verse> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpBook = _cursor.getInt(_cursorIndexOfBook);
                  int _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
                  int _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
                  String _tmpText;
                  if (_cursor.isNull(_cursorIndexOfText)) {
                     _tmpText = null;
                  } else {
                     _tmpText = _cursor.getString(_cursorIndexOfText);
                  }

                  String _tmpNiv;
                  if (_cursor.isNull(_cursorIndexOfNiv)) {
                     _tmpNiv = null;
                  } else {
                     _tmpNiv = _cursor.getString(_cursorIndexOfNiv);
                  }

                  Verse _item = new Verse(_tmpId, _tmpBook, _tmpChapter, _tmpVerse, _tmpText, _tmpNiv);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               _cursor.close();
            }

            return _list;
         }

         public void finalize() {
            _statement.release();
         }

      });
   }

   /**
    * Matches verses whose text contains the query anywhere. SQLite's LIKE ignores case only for
    * ASCII letters, so a query in another script must match case exactly.
    */
   public Flow<List<Verse>> searchVerses(String query) {
      // The query is spliced into the pattern as a bound value, not as SQL. A % or _ typed into
      // the query still acts as a wildcard, and an empty query makes the pattern '%%', which
      // matches every non-NULL text.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM verses WHERE text LIKE '%' || ? || '%'", 1);
      _statement.bindString(1, query);

      // Every keystroke that calls searchVerses builds a new statement and a new Flow. Each one
      // keeps its statement until its Callable is reclaimed.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"verses"}, new Callable<List<Verse>>() {
         public List<Verse> call() throws Exception {
            Cursor _cursor = DBUtil.query(database, _statement, false, null);

            List<Verse> _list;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfBook = CursorUtil.getColumnIndexOrThrow(_cursor, "book");
               int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
               int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
               int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
               int _cursorIndexOfNiv = CursorUtil.getColumnIndexOrThrow(_cursor, "niv");
               List<Verse> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpBook = _cursor.getInt(_cursorIndexOfBook);
                  int _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
                  int _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
                  String _tmpText;
                  if (_cursor.isNull(_cursorIndexOfText)) {
                     _tmpText = null;
                  } else {
                     _tmpText = _cursor.getString(_cursorIndexOfText);
                  }

                  String _tmpNiv;
                  if (_cursor.isNull(_cursorIndexOfNiv)) {
                     _tmpNiv = null;
                  } else {
                     _tmpNiv = _cursor.getString(_cursorIndexOfNiv);
                  }

                  Verse _item = new Verse(_tmpId, _tmpBook, _tmpChapter, _tmpVerse, _tmpText, _tmpNiv);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               _cursor.close();
            }

            return _list;
         }

         public void finalize() {
            _statement.release();
         }

      });
   }

   /**
    * Returns a list rather than a single Verse, so an id with no row gives an empty list instead
    * of null. Callers must check for that case.
    */
   public Flow<List<Verse>> getVerseById(int id) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM verses where id=?", 1);
      // The id is fixed for the life of this Flow. Looking up another verse needs a new call and a
      // new Flow.
      _statement.bindLong(1, id);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"verses"}, new Callable<List<Verse>>() {
         public List<Verse> call() throws Exception {
            Cursor _cursor = DBUtil.query(database, _statement, false, null);

            List<Verse> _list;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfBook = CursorUtil.getColumnIndexOrThrow(_cursor, "book");
               int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
               int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
               int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
               int _cursorIndexOfNiv = CursorUtil.getColumnIndexOrThrow(_cursor, "niv");
               List<Verse> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpBook = _cursor.getInt(_cursorIndexOfBook);
                  int _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
                  int _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
                  String _tmpText;
                  if (_cursor.isNull(_cursorIndexOfText)) {
                     _tmpText = null;
                  } else {
                     _tmpText = _cursor.getString(_cursorIndexOfText);
                  }

                  String _tmpNiv;
                  if (_cursor.isNull(_cursorIndexOfNiv)) {
                     _tmpNiv = null;
                  } else {
                     _tmpNiv = _cursor.getString(_cursorIndexOfNiv);
                  }

                  Verse _item = new Verse(_tmpId, _tmpBook, _tmpChapter, _tmpVerse, _tmpText, _tmpNiv);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               _cursor.close();
            }

            return _list;
         }

         public void finalize() {
            _statement.release();
         }

      });
   }

   /**
    * Runs the same filter as getVersesInChapter with the same two bound values, and neither sorts.
    * Both return the chapter's verses in whatever order SQLite reads them.
    */
   public Flow<List<Verse>> getChapterVerses(int bookId, int chapterId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM verses WHERE book = ? AND chapter= ?", 2);
      _statement.bindLong(1, bookId);
      _statement.bindLong(2, chapterId);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"verses"}, new Callable<List<Verse>>() {
         public List<Verse> call() throws Exception {
            Cursor _cursor = DBUtil.query(database, _statement, false, null);

            List<Verse> _list;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfBook = CursorUtil.getColumnIndexOrThrow(_cursor, "book");
               int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
               int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
               int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
               int _cursorIndexOfNiv = CursorUtil.getColumnIndexOrThrow(_cursor, "niv");
               List<Verse> _result = new ArrayList<>(_cursor.getCount());

               // One Verse per stored row of the chapter, so duplicate rows in verses show up as
               // duplicate entries here.
               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpBook = _cursor.getInt(_cursorIndexOfBook);
                  int _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
                  int _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
                  String _tmpText;
                  if (_cursor.isNull(_cursorIndexOfText)) {
                     _tmpText = null;
                  } else {
                     _tmpText = _cursor.getString(_cursorIndexOfText);
                  }

                  String _tmpNiv;
                  if (_cursor.isNull(_cursorIndexOfNiv)) {
                     _tmpNiv = null;
                  } else {
                     _tmpNiv = _cursor.getString(_cursorIndexOfNiv);
                  }

                  Verse _item = new Verse(_tmpId, _tmpBook, _tmpChapter, _tmpVerse, _tmpText, _tmpNiv);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               _cursor.close();
            }

            return _list;
         }

         // Like the other reads, this releases its statement only here, so each live Flow from
         // this method holds one pooled statement.
         public void finalize() {
            _statement.release();
         }

      });
   }
}
