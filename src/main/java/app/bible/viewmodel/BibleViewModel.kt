package app.bible.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.data.QuizLevel
import app.data.dao.BibleDao
import kotlinx.coroutines.launch

/** Shared by the screens of the activity: the DAO and the quiz level last chosen. */
class BibleViewModel(val dao: BibleDao) : ViewModel() {
    var level: String? = null
        private set

    /** Keeps the level and stores it, so the level chooser lists it. */
    fun selectLevel(level: String) {
        this.level = level
        viewModelScope.launch { dao.insertQuizLevel(QuizLevel(level)) }
    }
}

class BibleViewModelFactory(private val dao: BibleDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BibleViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BibleViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class $modelClass")
    }
}
