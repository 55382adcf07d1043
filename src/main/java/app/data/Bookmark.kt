package app.data

/** One row of `sb_bookmarks` (columns id, b, c, v, t, d); an id of 0 lets SQLite assign one. */
data class Bookmark(
    @JvmField val id: Int,
    @JvmField val book: String?,
    @JvmField val chapter: Int,
    @JvmField val verse: Int,
    @JvmField val text: String?,
    @JvmField val date: String?
)
