package app.data

/** One row of `quiz_level`. */
data class QuizLevel(@JvmField val level: String?)
