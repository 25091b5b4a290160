/*
 * Drives the members management dialog and the code-sharing and code-adding screens against the
 * live backend, then checks both the app's screens and the backend's circles. Other users are
 * signed up, and their codes are created or confirmed through the inherited REST helpers. The app
 * is logged in through stored settings and moved with taps and global directions. The first two
 * tests show how the dialog is gated. Without a subscription its buttons open the code screens
 * only until a member is listed, and after that they open the paywall. With a subscribed store
 * they keep opening the code screens.
 */
package com.veltemex.app.members

import android.content.Intent
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.SubscribedStore
import com.veltemex.app.presentation.activity.MainActivity
import com.veltemex.app.presentation.fragments.code.adding.CodeAddingFragment
import com.veltemex.app.presentation.fragments.code.sharing.CodeSharingFragment
import com.veltemex.app.presentation.fragments.home.HomeFragment
import com.veltemex.app.presentation.fragments.subscription.SubscriptionFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MemberCodesTest : MembersTest() {

    /** Taps a button of the map's members management dialog and waits for the screen it opens. */
    private inline fun <reified T : Fragment> manage(activity: MainActivity, button: Int) {
        // The dialog is looked up as the latest one shown, so this first click must have opened it
        // before the second click runs.
        click(tracking(activity).requireView().findViewById(R.id.btnMembersManagement))
        click(ShadowDialog.getLatestDialog().findViewById(button))
        // The wait message carries the expected fragment's class name, so a timeout names the
        // screen that never came.
        waitFor("screen ${T::class.simpleName}") { screen(activity) is T }
    }

    private fun back(activity: MainActivity) {
        // Every screen the dialog opens is expected to return to home on back, and the next manage
        // call relies on that.
        activity.onBackPressed()
        waitFor("home") { screen(activity) is HomeFragment }
    }

    private fun membersShown(activity: MainActivity) =
        waitFor("members list") { tracking(activity).viewModel.listTrackers.value.isNotEmpty() }

    @Test
    fun managementDialogOpensCodesOnlyWhileTheListIsEmptyWithoutSubscription() {
        val me = signUpOnBackend()
        logIn(me)
        grantLocation()
        val activity = openHome()
        // The management button is hidden while offline, so the activity's network callback is
        // told the network is up before the dialog is used.
        network(true)
        manage<CodeSharingFragment>(activity, R.id.btnCodeShare)
        back(activity)
        manage<CodeAddingFragment>(activity, R.id.btnCodeAdd)
        // Another user confirms my code through the backend with share-back, which gives me a
        // member while the add-code screen is only open.
        confirm(signUpOnBackend(), newCode(me), shareBack = true)
        back(activity)

        // The new member must reach the list before the dialog is used again, otherwise it would
        // still open the code screens.
        membersShown(activity)
        manage<SubscriptionFragment>(activity, R.id.btnCodeShare)
        back(activity)
        manage<SubscriptionFragment>(activity, R.id.btnCodeAdd)
    }

    @Test
    fun managementDialogOpensCodesForSubscribersWithMembers() {
        // A subscribed billing store makes the app see a paid subscription.
        BillingClient.store = SubscribedStore()
        val me = signUpOnBackend()
        // The member is linked before the app starts, so the list is filled from the first load.
        confirm(signUpOnBackend(), newCode(me), shareBack = true)
        logIn(me)
        // Stored as the paid store will report it, so every settings row read at start-up agrees.
        runBlocking { app.settingsRepository.setSubscriptionOwned(true) }
        grantLocation()
        // Start-up is expected to reach home directly here, unlike openHome, which goes through
        // onboarding and then navigates.
        val (activity, _) = launchTo<HomeFragment>()
        network(true)
        membersShown(activity)
        manage<CodeSharingFragment>(activity, R.id.btnCodeShare)
        back(activity)
        manage<CodeAddingFragment>(activity, R.id.btnCodeAdd)
    }

    @Test
    fun shareMyCodeCreatesACodeForMyFirstCircleShowsAndSharesIt() {
        val me = signUpOnBackend()
        logIn(me)
        grantLocation()
        val activity = openHome()
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToCodeSharing())
        waitFor("code sharing") { screen(activity) is CodeSharingFragment }
        val codeView = screen(activity)!!.requireView().findViewById<TextView>(R.id.tvYourTrackerCode)
        // The code text is read only after its view becomes visible, since until then no code has
        // been shown.
        waitFor("code") { codeView.isVisible }
        val code = codeView.text.toString()

        val other = signUpOnBackend()
        // Confirming the shown code as another user must answer 200 and put that user into my
        // first circle, which proves the screen shows a live code of mine.
        assertEquals(200, confirm(other, code, shareBack = true).first)
        assertEquals(listOf(other.user.trackerId), circles(me)[0].sharedTrackers.map { it.trackerId })

        click(screen(activity)!!.requireView().findViewById(R.id.btnShareMyCode))
        // Sharing starts a chooser that wraps a plain-text ACTION_SEND intent, and that intent's
        // text must end with the code.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(code))
    }

    @Test
    fun addMemberByCodeConfirmsItWithShareBackIntoMyFirstCircle() {
        val me = signUpOnBackend()
        val other = signUpOnBackend()
        logIn(me)
        val (activity, screen) = openCodeAdding()
        // Opening the add-code screen is expected to have logged an interstitial ad as shown.
        assertTrue(FirebaseAnalytics.logged.any { it.first == "interstitial_ad_shown" })
        // Share-back starts switched on, so the code below is added with share-back.
        assertTrue(screen.requireView().findViewById<CompoundButton>(R.id.switchShareBack).isChecked)

        // With share-back, the confirmation links both users both ways, as the two circle checks
        // after it show.
        addCode(screen, newCode(other))
        waitFor("back") { screen(activity) is HomeFragment }
        assertTrue(ShadowToast.showedToast(app.getString(R.string.message_member_was_added)))
        assertEquals(listOf(other.user.trackerId), circles(me)[0].sharedTrackers.map { it.trackerId })
        assertEquals(listOf(me.user.trackerId), circles(other)[0].sharedTrackers.map { it.trackerId })
    }

    @Test
    fun addCodeToastsAnEmptyFieldAndTheServersErrors() {
        val me = signUpOnBackend()
        logIn(me)
        val (activity, screen) = openCodeAdding()
        addCode(screen, "")
        // An empty field is rejected with its own toast at once, with no wait for a server answer.
        assertEquals(app.getString(R.string.error_fields_empty), ShadowToast.getTextOfLatestToast())
        addCode(screen, "NOCODE")
        // An unknown code and the user's own code both come back as errors whose messages reach
        // the latest toast, so each is polled for.
        waitFor("unknown code") { ShadowToast.getTextOfLatestToast() == "No tracker has this code." }
        addCode(screen, newCode(me))
        waitFor("own code") { ShadowToast.getTextOfLatestToast() == "This is your own code." }
        // After every one of these errors the add-code screen stays open.
        assertTrue(screen(activity) is CodeAddingFragment)
    }

}
