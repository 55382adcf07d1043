/*
 * Forwards every verse list a flow emits to the adapter's submitList, one call per emission.
 */
package com.obtarel.twibible

import app.data.Verse
import app.bible.ui.VerseAdapter2
import kotlinx.coroutines.flow.FlowCollector

class VerseListCollector(private val adapter: VerseAdapter2) : FlowCollector<List<Verse>> {
    override suspend fun emit(value: List<Verse>) {
        adapter.submitList(value)
    }
}
