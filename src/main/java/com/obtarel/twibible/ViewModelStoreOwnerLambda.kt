package com.obtarel.twibible

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the activity's store, so the view model is shared with the activity
class ViewModelStoreOwnerLambda(private val fragment: Fragment):
        Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            // requireActivity throws IllegalStateException while the fragment is detached.
            return fragment.requireActivity().viewModelStore
        }
    }
