/*
 * Shows an onboarding premium screen that loops a bundled video full-screen and offers a
 * free-trial button and a terms link. onCreateView builds a new ExoPlayer and attaches it to the
 * player view, and onViewCreated then loads the video into it and starts playback, so the player
 * must exist before onViewCreated runs. Tapping the trial button clears the first-run flag, asks
 * the host activity to buy a subscription, and then tells the view model.
 */
package com.veltemex.app.presentation.fragments.onboarding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.veltemex.app.R
import com.veltemex.app.additional.AdVisibilityChanger
import com.veltemex.app.databinding.FragmentOnBoardingPremiumFeature1Binding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnBoardingPremiumFeature1Fragment : Hilt_OnBoardingPremiumFeature1Fragment() {
    lateinit var binding: FragmentOnBoardingPremiumFeature1Binding
    private lateinit var exoPlayer: ExoPlayer
    /**
     * Lazy because requireContext() throws before the fragment is attached; the first read happens
     * on a button tap, when the fragment is attached.
     */
    private val preferences: SharedPreferences by lazy {
        requireContext().getSharedPreferences("locator_preferences", Context.MODE_PRIVATE)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoardingPremiumFeature1Binding.inflate(inflater, container, false)
        val playerView = binding.player
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        playerView.player = exoPlayer
        // Zoom fills the view by cropping the video instead of letterboxing it.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        return binding.root
    }

    val viewModel: OnBoardingPremiumFeature1VM by viewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTermsCondition.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.terms_link))
                )
            )
        }
        binding.btnStartFreeTrial.setOnClickListener {
            // apply() updates the in-memory value at once and writes to disk in the background, so
            // the tap is not blocked.
            preferences.edit().putBoolean("is_first_run", false).apply()
            (activity as AdVisibilityChanger).buySubscription()
            viewModel.onSubscriptionOpen()
        }
        exoPlayer.setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.video)))
        // REPEAT_MODE_ALL restarts the single item when it ends, so the video loops until the
        // player is released.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.prepare()
        exoPlayer.play()
    }

    /** Each view has its own player, made in onCreateView, so it is released with the view. */
    override fun onDestroyView() {
        exoPlayer.release()
        super.onDestroyView()
    }
}
