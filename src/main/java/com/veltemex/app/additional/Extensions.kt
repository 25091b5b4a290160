package com.veltemex.app.additional

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng

/**
 * Adds the system bars' inset to the margins on the sides passed as true, on top of the margins
 * the view had when this was called. The view's layout params must be margin params.
 */
fun View.addSystemWindowInsetToMargin(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false,
) {
    val initial = layoutParams as ViewGroup.MarginLayoutParams
    val initialLeft = initial.leftMargin
    val initialTop = initial.topMargin
    val initialRight = initial.rightMargin
    val initialBottom = initial.bottomMargin
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = initialLeft + if (left) insets.left else 0
            topMargin = initialTop + if (top) insets.top else 0
            rightMargin = initialRight + if (right) insets.right else 0
            bottomMargin = initialBottom + if (bottom) insets.bottom else 0
        }
        windowInsets
    }
}

/**
 * Does nothing while the fragment has no view.
 */
fun Fragment.hideKeyboard() {
    view?.let {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

/**
 * An install counts as non-organic when attribution flagged it (is_deeplink_download) or a
 * deferred deep link arrived (facebook_deeplink).
 */
fun Context.isNonOrganic(): Boolean {
    val preferences = getSharedPreferences("locator_preferences", Context.MODE_PRIVATE)
    return preferences.getBoolean("is_deeplink_download", false) ||
        preferences.getBoolean("facebook_deeplink", false)
}

/**
 * Navigates only when the current destination has the action, so a second tap during a
 * transition is ignored instead of throwing.
 */
fun NavController.navigateSafe(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions)
    }
}

/**
 * Opens the system's details screen of this app, where permissions can be granted.
 */
fun openAppSystemSettings(context: Context) {
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
    )
}

fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

fun writeInfoInLog(tag: String, message: String) {
    Log.i(tag, message)
}

fun writeWarningInLog(tag: String, message: String) {
    Log.w(tag, message)
}

fun writeErrorInLog(tag: String, message: String) {
    Log.e(tag, message)
}
