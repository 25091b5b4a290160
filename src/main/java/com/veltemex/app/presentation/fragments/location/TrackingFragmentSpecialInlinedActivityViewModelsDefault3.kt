package com.veltemex.app.presentation.fragments.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class TrackingFragmentSpecialInlinedActivityViewModelsDefault3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

   override fun invoke(): ViewModelProvider.Factory {
      // Uses the activity's default factory; requireActivity throws if the fragment is not
      // attached.
      val factory: ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
      return factory
   }
}
