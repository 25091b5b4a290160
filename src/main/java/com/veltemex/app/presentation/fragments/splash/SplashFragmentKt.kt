package com.veltemex.app.presentation.fragments.splash

/**
 * Half speed doubles the animation's play time.
 */
internal const val LOTTIE_SPEED = 0.5f
/**
 * Longest wait for Appsflyer, in milliseconds.
 */
internal const val DELAY_MILLIS = 2000L
