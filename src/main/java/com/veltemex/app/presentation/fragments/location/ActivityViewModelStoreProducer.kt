/*
 * Hands out the host activity's ViewModelStore, so the fragment and its activity share the same
 * ViewModel instances.
 */
package com.veltemex.app.presentation.fragments.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {

   override fun invoke(): ViewModelStore {
      return fragment.requireActivity().viewModelStore
   }
}
