/*
 * Static onboarding page: inflates its layout and returns the root, setting no data or listeners.
 */
package com.veltemex.app.presentation.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltemex.app.databinding.FragmentOnboardingSecondBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnBoardingSecondFragment : Hilt_OnBoardingSecondFragment() {

    private var binding: FragmentOnboardingSecondBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without the container, so XML layout params on the root are not resolved
        // against a parent.
        binding = FragmentOnboardingSecondBinding.inflate(inflater)
        return binding?.root
    }

}
