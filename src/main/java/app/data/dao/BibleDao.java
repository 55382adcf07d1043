package app.data.dao;

import app.data.Bookmark;
import app.data.QuizLevel;
import app.data.Verse;

import f.j;
import f.l.d_2;

import g.a.u1.b_2;

import java.util.List;

/**
 * Reads return b_2 values, while the three writes take a continuation as their last argument and
 * return Object. In the implementation, each write runs between database.i() and database.j().
 */
public interface BibleDao {

    Object insertBookmark(Bookmark bookmark, d_2<? super j> continuation);

    b_2<List<Bookmark>> getBookmarks();

    b_2<List<Verse>> getNewTestamentVerses();

    b_2<List<Verse>> getVersesInChapter(int book, int chapter);

    b_2<List<QuizLevel>> getQuizLevels();

    Object insertQuizLevel(QuizLevel quizLevel, d_2<? super j> continuation);

    Object deleteBookmark(Bookmark bookmark, d_2<? super j> continuation);

    b_2<List<Verse>> getOldTestamentVerses();

    b_2<List<Verse>> getChapterSummaries(int bookId);

    b_2<List<Verse>> searchVerses(String query);

    b_2<List<Verse>> getVerseById(int id);

    b_2<List<Verse>> getChapterVerses(int bookId, int chapterId);
}
