/*
 * Plays a Lottie splash animation and, when it ends, asks the view model for a navigation target.
 * When the target arrives, it navigates at once if the application's Appsflyer init flag already
 * holds any value. Otherwise it navigates either on that flag turning true or after a two-second
 * coroutine delay. Each navigation may first show an app-open ad for non-organic installs.
 */
package com.veltemex.app.presentation.fragments.splash

import android.animation.Animator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.veltemex.app.LocateFinderApp
import com.veltemex.app.additional.AdVisibilityChanger
import com.veltemex.app.additional.isNonOrganic
import com.veltemex.app.databinding.FragmentSplashBinding
import com.veltemex.app.presentation.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    @Inject
    lateinit var viewModel: SplashViewModel

    private lateinit var binding: FragmentSplashBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSplashBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Half speed (0.5) makes the splash play for twice the animation's own length.
        binding.lottieAnimation.speed = LOTTIE_SPEED

        binding.lottieAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Only a finished play starts loading the direction, so cancel and repeat callbacks
            // are left empty.
            override fun onAnimationEnd(animation: Animator) = viewModel.loadDirection()
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Observing with viewLifecycleOwner stops delivery, and removes the nested observer below,
        // once the fragment's view is destroyed.
        viewModel.direction.observe(viewLifecycleOwner) { directions ->
            if ((requireActivity().application as? LocateFinderApp)?.viewmodel?.isAppsflyerInited
                    ?.value != null
            ) {
                navigate(directions)
            } else {
                // Navigate as soon as Appsflyer is ready, or after a fixed delay at the latest.
                (requireActivity().application as LocateFinderApp).viewmodel.isAppsflyerInited
                    .observe(viewLifecycleOwner) {
                        // A false value does nothing here, so the delay path alone leads on.
                        if (it) navigate(directions)
                    }

                // The completion handler also runs if the job is cancelled, for example when the
                // fragment's lifecycle ends before the delay (after the signal navigated): then it
                // does nothing.
                lifecycleScope.launch { delay(DELAY_MILLIS) }.invokeOnCompletion { cause ->
                    if (cause != null) return@invokeOnCompletion
                    (activity as? AdVisibilityChanger)?.showBanner(true)
                    navigate(directions)
                }
            }
        }
    }

    /**
     * The ad call runs only when the context reports a non-organic install and the host is
     * MainActivity; the destination change happens either way.
     */
    fun navigate(directions: NavDirections) {
        Log.i("-TAG", "SplashFragment. navigate()\nrequireContext().isNonOrganic(): ${requireContext().isNonOrganic()}")

        if (requireContext().isNonOrganic()) (activity as? MainActivity)?.showAppOpenAd()
        findNavController().navigate(directions)
    }
}

private const val LOTTIE_SPEED = 0.5f
/**
 * Upper bound, in milliseconds, on waiting for the Appsflyer signal before navigating anyway.
 */
private const val DELAY_MILLIS = 2000L
