package app.bible.core.quiz

/** The quiz level chosen on the level chooser, read by the question screen. */
object QuizState {
    var levelName: String? = null
}
