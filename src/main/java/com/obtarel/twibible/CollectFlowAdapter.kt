package com.obtarel.twibible

import app.data.Verse
import app.bible.ui.common.VerseAdapter
import kotlinx.coroutines.flow.FlowCollector

class CollectFlowAdapter(private val adapter: VerseAdapter):FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The cast is unchecked. A non-list throws, and the element types are not checked at
        // runtime.
        adapter.submitList(value as List<Verse>)
    }

}
