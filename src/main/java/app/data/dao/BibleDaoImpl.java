package app.data.dao;

import android.database.Cursor;

import app.data.Bookmark;
import app.data.QuizLevel;
import app.data.Verse;

import d.t.e_2;
import d.t.h;
import d.t.i;
import d.t.n;
import d.t.p;
import d.v.a.f_2;

import f.j;
import f.l.d_2;

import g.a.u1.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps the verses, sb_bookmarks and quiz_level tables to Verse, Bookmark and QuizLevel objects.
 * Every query builds its p statement and binds its arguments when the method is called, not when
 * the returned b_2 is read.
 */
public final class BibleDaoImpl implements BibleDao {
   public final n database;
   public final i<Bookmark> bookmarkInsertAdapter;
   public final i<QuizLevel> quizLevelInsertAdapter;
   public final h<Bookmark> bookmarkDeleteAdapter;

   public BibleDaoImpl(n __db) {
      this.database = __db;

      new AtomicBoolean(false);
      this.bookmarkInsertAdapter = new i<Bookmark>(__db) {
         public String c() {
            // nullif(?, 0) stores NULL instead of an id of 0, so a Bookmark built with id 0 leaves
            // `id` for SQLite to fill if that column assigns keys. OR IGNORE drops a row that
            // breaks a table constraint without raising an error.
            return "INSERT OR IGNORE INTO `sb_bookmarks` (`id`,`b`,`c`,`v`,`t`,`d`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         // Placeholders are 1-based and follow the column list: 1 id, 2 b from book, 3 c from
         // chapter, 4 v from verse, 5 t from text, 6 d from date. Only the string fields have a
         // null branch.
         public void e(f_2 statement, Bookmark value) {
            statement.D(1, (long)value.id);
            if (value.book == null) {
               statement.q(2);
            } else {
               statement.k(2, value.book);
            }

            statement.D(3, (long)value.chapter);
            statement.D(4, (long)value.verse);
            if (value.text == null) {
               statement.q(5);
            } else {
               statement.k(5, value.text);
            }

            if (value.date == null) {
               statement.q(6);
            } else {
               statement.k(6, value.date);
            }

         }
      };
      this.quizLevelInsertAdapter = new i<QuizLevel>(__db) {
         public String c() {
            // OR IGNORE turns a constraint clash on quiz_level into a silent no-op. getQuizLevels
            // also reads with DISTINCT, so a repeated level never shows twice.
            return "INSERT OR IGNORE INTO `quiz_level` (`level`) VALUES (?)";
         }

         public void e(f_2 statement, QuizLevel value) {
            if (value.level == null) {
               statement.q(1);
            } else {
               statement.k(1, value.level);
            }

         }
      };
      // Matches on id alone, so the other Bookmark fields play no part in which row is deleted.
      this.bookmarkDeleteAdapter = new h<Bookmark>(__db) {
         public String c() {
            return "DELETE FROM `sb_bookmarks` WHERE `id` = ?";
         }
      };
      new AtomicBoolean(false);
      new AtomicBoolean(false);
   }

   public Object insertBookmark(final Bookmark bookmark, d_2<? super j> continuation) {
      // database.n() is reached only when the insert returns normally. database.j() sits in the
      // finally block, so it runs on both paths.
      return e_2.b(this.database, true, new Callable<j>() {
         public j call() throws Exception {
            database.a();
            database.i();

            try {
               bookmarkInsertAdapter.f(bookmark);
               database.n();
               j unit = j.a;
               return unit;
            } finally {
               database.j();
            }
         }
      }, continuation);
   }

   public b_2<List<Bookmark>> getBookmarks() {
      // d is read back as a string, so DESC sorts by text order. Newest comes first only while the
      // stored date format sorts lexically, such as year-month-day. NULL dates come last because
      // SQLite orders NULL below every value.
      final p _statement = p.d("SELECT*FROM sb_bookmarks ORDER BY d DESC ", 0);
      return e_2.a(this.database, false, new String[]{"sb_bookmarks"}, new Callable<List<Bookmark>>() {
         public List<Bookmark> call() throws Exception {
            Cursor _cursor = d.t.w.b_2.b(database, _statement, false, null);

            List _list;
            try {
               int _cursorIndexOfId = d.r.v.b_2.j(_cursor, "id");
               int _cursorIndexOfB = d.r.v.b_2.j(_cursor, "b");
               int _cursorIndexOfC = d.r.v.b_2.j(_cursor, "c");
               int _cursorIndexOfV = d.r.v.b_2.j(_cursor, "v");
               int _cursorIndexOfT = d.r.v.b_2.j(_cursor, "t");
               int _cursorIndexOfD = d.r.v.b_2.j(_cursor, "d");
               List<Bookmark> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  // getInt returns 0 for a NULL column, so a missing id, c or v reads back as 0.
                  // Only b, t and d keep null.
                  int _tmpA = _cursor.getInt(_cursorIndexOfId);
                  String _tmpB;
                  if (_cursor.isNull(_cursorIndexOfB)) {
                     _tmpB = null;
                  } else {
                     _tmpB = _cursor.getString(_cursorIndexOfB);
                  }

                  int _tmpC = _cursor.getInt(_cursorIndexOfC);
                  int _tmpD = _cursor.getInt(_cursorIndexOfV);
                  String _tmpE;
                  if (_cursor.isNull(_cursorIndexOfT)) {
                     _tmpE = null;
                  } else {
                     _tmpE = _cursor.getString(_cursorIndexOfT);
                  }

                  String _tmpF;
                  if (_cursor.isNull(_cursorIndexOfD)) {
                     _tmpF = null;
                  } else {
                     _tmpF = _cursor.getString(_cursorIndexOfD);
                  }

                  // Argument order mirrors the column reads: id, b, c, v, t, d.
                  Bookmark _item = new Bookmark(_tmpA, _tmpB, _tmpC, _tmpD, _tmpE, _tmpF);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               // Closing in finally releases the cursor even when a column lookup or a row read
               // throws.
               _cursor.close();
            }

            return _list;
         }

         // finalize runs only when the garbage collector reclaims this Callable, not after each
         // query. _statement therefore stays bound across every run of call().
         public void finalize() {
            _statement.i();
         }

      });
   }

   public b_2<List<Verse>> getNewTestamentVerses() {
      // BETWEEN is inclusive, so books 40 through 66 are covered. GROUP BY book with SELECT *
      // yields one row per book, and SQLite picks which verse row stands for each book. There is
      // no ORDER BY, so row order follows the query plan.
      final p _statement = p.d("SELECT * FROM verses WHERE book BETWEEN 40 AND 66 GROUP BY book", 0);
      return e_2.a(this.database, false, new String[]{"verses"}, new Callable<List<Verse>>() {
         public List<Verse> call() throws Exception {
            Cursor _cursor = d.t.w.b_2.b(database, _statement, false, null);

            List _list;
            try {
               int _cursorIndexOfId = d.r.v.b_2.j(_cursor, "id");
               int _cursorIndexOfBook = d.r.v.b_2.j(_cursor, "book");
               int _cursorIndexOfChapter = d.r.v.b_2.j(_cursor, "chapter");
               int _cursorIndexOfVerse = d.r.v.b_2.j(_cursor, "verse");
               int _cursorIndexOfText = d.r.v.b_2.j(_cursor, "text");
               int _cursorIndexOfNiv = d.r.v.b_2.j(_cursor, "niv");
               List<Verse> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  // A NULL id, book, chapter or verse reads as 0 through getInt. Only text and niv
                  // can come back null.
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
            _statement.i();
         }

      });
   }

   public b_2<List<Verse>> getVersesInChapter(int book, int chapter) {
      // Both values are bound here, once per call, so the query keeps these book and chapter
      // numbers for as long as the returned b_2 is used.
      final p _statement = p.d("SELECT*FROM verses WHERE book= ? AND chapter = ?", 2);
      _statement.D(1, (long)book);
      _statement.D(2, (long)chapter);
      return e_2.a(this.database, false, new String[]{"verses"}, new Callable<List<Verse>>() {
         public List<Verse> call() throws Exception {
            Cursor _cursor = d.t.w.b_2.b(database, _statement, false, null);

            List _list;
            try {
               int _cursorIndexOfId = d.r.v.b_2.j(_cursor, "id");
               int _cursorIndexOfBook = d.r.v.b_2.j(_cursor, "book");
               int _cursorIndexOfChapter = d.r.v.b_2.j(_cursor, "chapter");
               int _cursorIndexOfVerse = d.r.v.b_2.j(_cursor, "verse");
               int _cursorIndexOfText = d.r.v.b_2.j(_cursor, "text");
               int _cursorIndexOfNiv = d.r.v.b_2.j(_cursor, "niv");
               List<Verse> _result = new ArrayList(_cursor.getCount());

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
            _statement.i();
         }

      });
   }

   public b_2<List<QuizLevel>> getQuizLevels() {
      // DISTINCT collapses repeated levels, and SQLite treats all NULL levels as one value, so at
      // most one QuizLevel with a null level appears.
      final p _statement = p.d("SELECT DISTINCT level FROM quiz_level", 0);
      return e_2.a(this.database, false, new String[]{"quiz_level"}, new Callable<List<QuizLevel>>() {
         public List<QuizLevel> call() throws Exception {
            Cursor _cursor = d.t.w.b_2.b(database, _statement, false, null);

            List _list;
            try {
               List<QuizLevel> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpA;
                  // The column is read by position 0 because level is the only selected column.
                  // Adding columns ahead of it in the SELECT would shift this read.
                  if (_cursor.isNull(0)) {
                     _tmpA = null;
                  } else {
                     _tmpA = _cursor.getString(0);
                  }

                  QuizLevel _item = new QuizLevel(_tmpA);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               _cursor.close();
            }

            return _list;
         }

         public void finalize() {
            _statement.i();
         }

      });
   }

   public Object insertQuizLevel(final QuizLevel quizLevel, d_2<? super j> continuation) {
      return e_2.b(this.database, true, new Callable<j>() {
         public j call() throws Exception {
            database.a();
            // database.n() follows the insert only on success. The finally block runs database.j()
            // even when the adapter throws.
            database.i();

            try {
               quizLevelInsertAdapter.f(quizLevel);
               database.n();
               j unit = j.a;
               return unit;
            } finally {
               database.j();
            }
         }
      }, continuation);
   }

   public Object deleteBookmark(final Bookmark bookmark, d_2<? super j> continuation) {
      return e_2.b(this.database, true, new Callable<j>() {
         public j call() throws Exception {
            database.a();
            database.i();

            try {
               // Acquire the shared delete statement, bind the id, run it and hand the statement back
               d.t.s deleteStatement = bookmarkDeleteAdapter;
               f_2 statement = deleteStatement.a();
               try {
                  // Only bookmark.id is bound, matching the single placeholder in the DELETE.
                  statement.D(1, (long)bookmark.id);
                  statement.m();
               } catch (Throwable e) {
                  deleteStatement.d(statement);
                  throw e;
               }

               if (statement == deleteStatement.c) {
                  deleteStatement.a.set(false);
               }

               // Reached only when the delete ran without throwing.
               database.n();
               j unit = j.a;
               return unit;
            } finally {
               database.j();
            }
         }
      }, continuation);
   }

   public b_2<List<Verse>> getOldTestamentVerses() {
      // Books 1 through 39, inclusive, give one row per book. SQLite chooses the representative
      // verse row, and ORDER BY id asc sorts the result by that row's id.
      final p _statement = p.d("SELECT  * FROM verses WHERE book BETWEEN 1 AND 39 group by book order by id asc", 0);
      return e_2.a(this.database, false, new String[]{"verses"}, new Callable<List<Verse>>() {
         public List<Verse> call() throws Exception {
            Cursor _cursor = d.t.w.b_2.b(database, _statement, false, null);

            List _list;
            try {
               int _cursorIndexOfId = d.r.v.b_2.j(_cursor, "id");
               int _cursorIndexOfBook = d.r.v.b_2.j(_cursor, "book");
               int _cursorIndexOfChapter = d.r.v.b_2.j(_cursor, "chapter");
               int _cursorIndexOfVerse = d.r.v.b_2.j(_cursor, "verse");
               int _cursorIndexOfText = d.r.v.b_2.j(_cursor, "text");
               int _cursorIndexOfNiv = d.r.v.b_2.j(_cursor, "niv");
               List<Verse> _result = new ArrayList(_cursor.getCount());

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
            _statement.i();
         }

      });
   }

   public b_2<List<Verse>> getChapterSummaries(int bookId) {
      // GROUP BY chapter returns one row per chapter of bookId. The verse chosen for each chapter
      // is left to SQLite. An unknown bookId gives an empty list.
      final p _statement = p.d("SELECT* FROM verses WHERE book = ? GROUP BY chapter", 1);
      _statement.D(1, (long)bookId);
      return e_2.a(this.database, false, new String[]{"verses"}, new Callable<List<Verse>>() {
         public List<Verse> call() throws Exception {
            Cursor _cursor = d.t.w.b_2.b(database, _statement, false, null);

            List _list;
            try {
               int _cursorIndexOfId = d.r.v.b_2.j(_cursor, "id");
               int _cursorIndexOfBook = d.r.v.b_2.j(_cursor, "book");
               int _cursorIndexOfChapter = d.r.v.b_2.j(_cursor, "chapter");
               int _cursorIndexOfVerse = d.r.v.b_2.j(_cursor, "verse");
               int _cursorIndexOfText = d.r.v.b_2.j(_cursor, "text");
               int _cursorIndexOfNiv = d.r.v.b_2.j(_cursor, "niv");
               List<Verse> _result = new ArrayList(_cursor.getCount());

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
            _statement.i();
         }

      });
   }

   public b_2<List<Verse>> searchVerses(String query) {
      // The bound text is wrapped in % on both sides, so any verse whose text contains it matches.
      // A % or _ inside the query acts as a LIKE wildcard. SQLite's LIKE ignores case for ASCII
      // letters only. An empty query matches every row with non-null text.
      final p _statement = p.d("SELECT * FROM verses WHERE text LIKE '%' || ? || '%'", 1);
      _statement.k(1, query);

      return e_2.a(this.database, false, new String[]{"verses"}, new Callable<List<Verse>>() {
         public List<Verse> call() throws Exception {
            Cursor _cursor = d.t.w.b_2.b(database, _statement, false, null);

            List _list;
            try {
               int _cursorIndexOfId = d.r.v.b_2.j(_cursor, "id");
               int _cursorIndexOfBook = d.r.v.b_2.j(_cursor, "book");
               int _cursorIndexOfChapter = d.r.v.b_2.j(_cursor, "chapter");
               int _cursorIndexOfVerse = d.r.v.b_2.j(_cursor, "verse");
               int _cursorIndexOfText = d.r.v.b_2.j(_cursor, "text");
               int _cursorIndexOfNiv = d.r.v.b_2.j(_cursor, "niv");
               List<Verse> _result = new ArrayList(_cursor.getCount());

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
            _statement.i();
         }

      });
   }

   public b_2<List<Verse>> getVerseById(int id) {
      // Returns a list rather than a single Verse: it is empty when no row has this id.
      final p _statement = p.d("SELECT * FROM verses where id=?", 1);
      _statement.D(1, (long)id);
      return e_2.a(this.database, false, new String[]{"verses"}, new Callable<List<Verse>>() {
         public List<Verse> call() throws Exception {
            Cursor _cursor = d.t.w.b_2.b(database, _statement, false, null);

            List _list;
            try {
               int _cursorIndexOfId = d.r.v.b_2.j(_cursor, "id");
               int _cursorIndexOfBook = d.r.v.b_2.j(_cursor, "book");
               int _cursorIndexOfChapter = d.r.v.b_2.j(_cursor, "chapter");
               int _cursorIndexOfVerse = d.r.v.b_2.j(_cursor, "verse");
               int _cursorIndexOfText = d.r.v.b_2.j(_cursor, "text");
               int _cursorIndexOfNiv = d.r.v.b_2.j(_cursor, "niv");
               List<Verse> _result = new ArrayList(_cursor.getCount());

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
            _statement.i();
         }

      });
   }

   public b_2<List<Verse>> getChapterVerses(int bookId, int chapterId) {
      // Same filter as getVersesInChapter: every verse of one chapter of one book. There is no
      // ORDER BY, so verse order is whatever SQLite returns.
      final p _statement = p.d("SELECT * FROM verses WHERE book = ? AND chapter= ?", 2);
      _statement.D(1, (long)bookId);
      _statement.D(2, (long)chapterId);
      return e_2.a(this.database, false, new String[]{"verses"}, new Callable<List<Verse>>() {
         public List<Verse> call() throws Exception {
            Cursor _cursor = d.t.w.b_2.b(database, _statement, false, null);

            List _list;
            try {
               int _cursorIndexOfId = d.r.v.b_2.j(_cursor, "id");
               int _cursorIndexOfBook = d.r.v.b_2.j(_cursor, "book");
               int _cursorIndexOfChapter = d.r.v.b_2.j(_cursor, "chapter");
               int _cursorIndexOfVerse = d.r.v.b_2.j(_cursor, "verse");
               int _cursorIndexOfText = d.r.v.b_2.j(_cursor, "text");
               int _cursorIndexOfNiv = d.r.v.b_2.j(_cursor, "niv");
               List<Verse> _result = new ArrayList(_cursor.getCount());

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
            _statement.i();
         }

      });
   }
}
