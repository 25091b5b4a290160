/*
 * Wraps a function as a LiveData Observer whose identity is the wrapped function, so two wrappers
 * around the same function compare equal and hash alike.
 */
package com.veltemex.app.presentation.fragments.location

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer.
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

   override fun getFunctionDelegate(): Function<*> {
      return this.function
   }

   override fun onChanged(value: Any?) {
      function(value)
   }

   override fun equals(other: Any?): Boolean {
      // Both interfaces are required, so only other function-backed observers can ever match.
      if (other is Observer<*> && other is FunctionAdapter) {
         return getFunctionDelegate() == other.getFunctionDelegate()
      } else {
         return false
      }
   }

   override fun hashCode(): Int {
      return getFunctionDelegate().hashCode()
   }
}
