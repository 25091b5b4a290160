/*
 * Yields the host activity's default ViewModel factory, so activity-scoped ViewModels requested
 * from a fragment are built exactly as the activity would build them.
 */
package com.veltemex.app.presentation.fragments.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

   override fun invoke(): ViewModelProvider.Factory {
      return fragment.requireActivity().defaultViewModelProviderFactory
   }
}
