/*
 * Runs BibleDao against the database the app itself builds, so every expected id and book number
 * comes from its bundled sample verses, not from fixtures set up here. Each query's Flow is read
 * with first() inside runBlocking, which takes one emitted list per query.
 */
package app.data

import app.data.dao.BibleDao
import com.obtarel.twibible.BibleApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The queries and writes the screens use, through the app's own database and its sample verses. */
@RunWith(RobolectricTestRunner::class)
class BibleDaoTest {
    /**
     * The DAO comes from the application object, not from a database built by the test.
     */
    private val dao: BibleDao = (RuntimeEnvironment.getApplication() as BibleApplication).database.bibleDao()

    @Test
    fun readsBooksChaptersAndVerses() = runBlocking {
        assertEquals(listOf(1, 2, 5, 6, 19, 20, 23, 24, 34), dao.getOldTestamentVerses().first().map { it.bookId })
        // The list is sorted because this query's order is not asserted. The Old Testament list
        // above is compared in the order it is returned.
        assertEquals(listOf(40, 43, 45, 50, 59, 62), dao.getNewTestamentVerses().first().map { it.bookId }.sorted())
        assertEquals(listOf(1, 2), dao.getChapterSummaries(1).first().map { it.chapter }.sorted())
        assertEquals(listOf(1, 2, 3), dao.getChapterVerses(1, 1).first().map { it.number }.sorted())
        assertEquals(listOf(1, 2), dao.getVersesInChapter(1, 2).first().map { it.number }.sorted())
        // single() also asserts that exactly one row has this id. The next line shows it is book
        // 43, chapter 3, verse 16.
        val john316 = dao.getVerseById(26137).first().single()
        assertEquals(listOf(43, 3, 16), listOf(john316.bookId, john316.chapter, john316.number))
        // An id with no verse gives an empty list, not an error.
        assertTrue(dao.getVerseById(99999).first().isEmpty())
    }

    @Test
    fun searchFindsPartOfAVerse() = runBlocking {
        // The phrase matches verse ids 1 and 26046, and the next line matches part of verse 3, so
        // search finds text anywhere inside a verse.
        assertEquals(listOf(1, 26046), dao.searchVerses("In the beginning").first().map { it.id }.sorted())
        assertEquals(listOf(3), dao.searchVerses("there was light").first().map { it.id })
    }

    @Test
    fun bookmarksGetIdsComeNewestFirstAndCanBeDeleted() = runBlocking {
        // Id 0 lets the database assign the key. The bookmark with the later date string comes
        // back first.
        dao.insertBookmark(Bookmark(0, "Gyenesis", 1, 1, "In the beginning", "2024-01-05"))
        dao.insertBookmark(Bookmark(0, "Yohane", 3, 16, "For God so loved", "2024-03-15"))
        val saved = dao.getBookmarks().first()
        assertEquals(listOf("Yohane", "Gyenesis"), saved.map { it.book })
        assertTrue(saved.all { it.id > 0 } && saved[0].id != saved[1].id)
        // Deleting the first item removes the newer bookmark and leaves only the older one.
        dao.deleteBookmark(saved[0])
        assertEquals(listOf("Gyenesis"), dao.getBookmarks().first().map { it.book })
    }

    @Test
    fun aQuizLevelInsertedTwiceIsListedOnce() = runBlocking {
        // The second insert of the same level must not add a row, so the level is listed once.
        dao.insertQuizLevel(QuizLevel("Rookie"))
        dao.insertQuizLevel(QuizLevel("Rookie"))
        assertEquals(listOf("Rookie"), dao.getQuizLevels().first().map { it.level })
    }
}
