package com.veltemex.app.presentation.fragments.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class TrackingFragmentSpecialInlinedActivityViewModelsDefault1(private val fragment: Fragment) : () -> ViewModelStore {

   override fun invoke(): ViewModelStore {
      // Uses the activity's store, so the ViewModel is shared with its other fragments; throws if
      // detached.
      val viewModelStore: ViewModelStore = fragment.requireActivity().viewModelStore
      return viewModelStore
   }
}
