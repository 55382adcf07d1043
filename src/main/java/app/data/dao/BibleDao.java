package app.data.dao;

import app.data.Bookmark;
import app.data.QuizLevel;
import app.data.Verse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Reads return Flow values, while the three writes take a continuation as their last argument and
 * return Object. In the implementation, each write runs between database.beginTransaction() and database.endTransaction().
 */
public interface BibleDao {

    Object insertBookmark(Bookmark bookmark, Continuation<? super Unit> continuation);

    Flow<List<Bookmark>> getBookmarks();

    Flow<List<Verse>> getNewTestamentVerses();

    Flow<List<Verse>> getVersesInChapter(int book, int chapter);

    Flow<List<QuizLevel>> getQuizLevels();

    Object insertQuizLevel(QuizLevel quizLevel, Continuation<? super Unit> continuation);

    Object deleteBookmark(Bookmark bookmark, Continuation<? super Unit> continuation);

    Flow<List<Verse>> getOldTestamentVerses();

    Flow<List<Verse>> getChapterSummaries(int bookId);

    Flow<List<Verse>> searchVerses(String query);

    Flow<List<Verse>> getVerseById(int id);

    Flow<List<Verse>> getChapterVerses(int bookId, int chapterId);
}
