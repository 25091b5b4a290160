/*
 * Supplies the CreationExtras for a ViewModel scoped to the fragment's host activity. A non-null
 * result from the caller's producer wins; otherwise the activity's default extras are used.
 */
package com.veltemex.app.presentation.fragments.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
   private val extrasProducer: (() -> CreationExtras?)?,
   private val fragment: Fragment
) : () -> CreationExtras {

   override fun invoke(): CreationExtras {
      val producer = this.extrasProducer
      if (producer != null) {
         val extras: CreationExtras? = producer()
         if (extras != null) {
            return extras
         }
      }

      // Reached when no producer was given or it returned null; requireActivity throws if the
      // fragment is detached.
      return fragment.requireActivity().defaultViewModelCreationExtras
   }
}
