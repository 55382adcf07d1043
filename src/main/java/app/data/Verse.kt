package app.data

/** One row of the `verses` table: book, chapter and verse number of a verse, its text and the niv text. */
data class Verse(
    @JvmField val id: Int,
    @JvmField val bookId: Int,
    @JvmField val chapter: Int,
    @JvmField val number: Int,
    @JvmField val text: String?,
    @JvmField val niv: String?
)
