/*
 * Shows the first onboarding page through view binding, with Hilt injection supplied by its
 * generated base class.
 */
package com.veltemex.app.presentation.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltemex.app.databinding.FragmentOnboardingFirstBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnBoardingFirstFragment : Hilt_OnBoardingFirstFragment() {
   /**
    * Assigned in onCreateView; reading it before then throws UninitializedPropertyAccessException.
    */
   private lateinit var binding: FragmentOnboardingFirstBinding

   override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
   ): View {
      // Inflated with no parent container, so the root's XML layout params are not resolved
      // against one.
      binding = FragmentOnboardingFirstBinding.inflate(inflater)
      return binding.root
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // The listener does nothing; it only makes the image clickable.
      binding.imageView.setOnClickListener { }
   }
}
