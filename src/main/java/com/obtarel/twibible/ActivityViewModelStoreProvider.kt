/*
 * Returns the host activity's ViewModelStore, so view models are scoped to that activity.
 */
package com.obtarel.twibible

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
