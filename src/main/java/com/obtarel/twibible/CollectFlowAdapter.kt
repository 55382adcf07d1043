/*
 * Receives each emitted list of verses from a flow and passes it to the given VerseAdapter through
 * submitList.
 */
package com.obtarel.twibible

import app.data.Verse
import app.bible.ui.common.VerseAdapter
import kotlinx.coroutines.flow.FlowCollector

class CollectFlowAdapter(private val adapter: VerseAdapter):FlowCollector<List<Verse>> {
    override suspend fun emit(value: List<Verse>) {
        adapter.submitList(value)
    }

}
