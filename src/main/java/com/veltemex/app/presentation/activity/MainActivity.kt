/*
 * Hosts the app's navigation screen and ties it to the injected MainViewModel for analytics, ads,
 * navigation, push-click handling and Google Play Billing subscriptions. onCreate sets things up
 * in a fixed order: analytics, an edge-to-edge window, the deferred deep-link flag, the billing
 * client, view binding, the billing connection, the nav controller, a lifecycle-bound network
 * collector that shows or hides an offline snackbar, and finally intent handling. The billing
 * client is shared by the purchase listener, purchase() and the connection callbacks. Notification
 * permission moves from a plain request to a rationale dialog to a settings dialog, steered by
 * isRationaleShown.
 */
package com.veltemex.app.presentation.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.facebook.applinks.AppLinkData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.BaseTransientBottomBar.ANIMATION_MODE_FADE
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import com.veltemex.app.R
import com.veltemex.app.additional.AdVisibilityChanger
import com.veltemex.app.additional.NetworkState
import com.veltemex.app.additional.addSystemWindowInsetToMargin
import com.veltemex.app.additional.isNonOrganic
import com.veltemex.app.additional.writeErrorInLog
import com.veltemex.app.data.fcm.NOTIFICATION_CLICK_BUNDLE_KEY
import com.veltemex.app.databinding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), AdVisibilityChanger {

    // properties
    private val activityViewModel: ActivityViewModel by viewModels()
    /**
     * Hilt injects this field during super.onCreate, which is why onCreate can use it on the very
     * next statement; it is not obtained through viewModels() like activityViewModel.
     */
    @Inject
    lateinit var viewModel: MainViewModel
    private lateinit var binding: ActivityMainBinding
    /**
     * Built in onCreate and read by the purchases listener, purchase() and the reconnect callback,
     * so none of those may run before onCreate has built it.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Set when the rationale dialog's OK is tapped; once true, checkNotificationsPermission can
     * offer app settings instead of asking again. It is an ordinary field, so a recreated activity
     * starts at false.
     */
    private var isRationaleShown = false
    var topInsets = 0
    /**
     * Holds the offline snackbar so that a later CONNECTED state can dismiss it; it is null while
     * the device is online.
     */
    private var snackbar: Snackbar? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.initAnalytics(this)

        // window controller
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // deep-link data
        AppLinkData.fetchDeferredAppLinkData(this) {
            // Any non-null deferred link result, whatever it contains, only sets the
            // facebook_deeplink flag; a null result leaves the preferences untouched. apply()
            // writes the flag asynchronously.
            it?.let {
                getSharedPreferences("locator_preferences", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("facebook_deeplink", true)
                    .apply()
            }

        }

        viewModel.initAdVisibilityChanger(this)

        // initialise billing client
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        // Inflated before the billing connection and the network collector start, because the
        // snackbar code reads binding.root and binding.snackbarAnchor.
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // set padding with system window insets
        with(binding) {
            // With decor no longer fitting system windows, the anchor takes the bottom inset as
            // its margin so that anchored snackbars sit above the navigation bar.
            snackbarAnchor.addSystemWindowInsetToMargin(bottom = true)
        }


        // connect to billing-client
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK setup triggers the subscription check and the SKU query; any other
                // response code does nothing here.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("MainViewModel-TAG", "onCreate() onBillingSetupFinished()\nbillingResult: $billingResult")
                    // get subscription status & purchase items info
                    viewModel.checkSubscription(billingClient)
                    viewModel.querySkuDetails(billingClient)
                }
            }

            override fun onBillingServiceDisconnected() {
                // try to restart the connection
                try {
                    // Passes this same listener back in, so a successful reconnect runs the
                    // subscription check and the SKU query again.
                    billingClient.startConnection(this)
                } catch (e: Throwable) {
                    writeErrorInLog("SUBSCRIPTION", e.message ?: "unknown error")
                }

            }
        })

        // navigation
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment
        val navController = navHostFragment.navController
        viewModel.initNavController(navController)
        Log.d("MainActivity-TAG", "onCreate()\nviewModel.subscriptionIsActivated(): ${viewModel.subscriptionIsActivated()}")
    
        getSystemService(CONNECTIVITY_SERVICE).let {
            activityViewModel.initNetworkManager(it as ConnectivityManager)
        }
        val networkState = activityViewModel.networkState
        // flowWithLifecycle stops collecting below STARTED and restarts on return, and
        // collectLatest cancels handling of an older state when a newer one arrives.
        lifecycleScope.launch {
            networkState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    when (it) {
                        NetworkState.CONNECTED -> {
                            snackbar?.dismiss()
                            snackbar = null
                        }
                        NetworkState.NOT_CONNECTED -> {
                            // LENGTH_INDEFINITE keeps the message on screen until a CONNECTED
                            // state dismisses it and clears the reference.
                            snackbar =
                                Snackbar.make(binding.root, getString(R.string.error_no_internet), Snackbar.LENGTH_INDEFINITE)
                                    .setAnchorView(binding.snackbarAnchor)
                                    .setAnimationMode(ANIMATION_MODE_FADE)
                            snackbar?.show()
                        }
                        else -> {}
                    }

                }
        }
        // Handle intent data
        handleIntent(intent)
    }



    /**
     * Intents that reach an already running instance go through the same push-click check as the
     * launch intent in onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    private fun handleIntent(intent: Intent) {
        // Either the notification-click extra or a collapse_key equal to com.veltemex.app marks a
        // push launch; missing extras make from null, so only the first test can pass.
        val from = intent.extras?.getString("collapse_key")
        if (intent.hasExtra(NOTIFICATION_CLICK_BUNDLE_KEY) || from == "com.veltemex.app") {
            viewModel.onPushClickedEvent(this)
        }
    }

    /**
     * The billing library calls this after a purchase flow. Each purchase in a non-null OK list
     * goes to handlePurchase with the shared client, USER_CANCELED reports a cancel event, and any
     * other code, or OK with a null list, is ignored.
     */
    private val purchasesUpdatedListener
        = PurchasesUpdatedListener { billingResult, purchases ->
            val responseCode = billingResult.responseCode
            // User purchase the product
            if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null)
                for (purchase in purchases)
                    viewModel.handlePurchase(purchase, billingClient, applicationContext)
            else // purchase canceled
                if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED)
                    viewModel.onPurchaseCanceledEvent(this)
    }

    /**
     * Reached through buySubscription. If the view model has no SKU details yet, for example
     * because billing setup never returned OK, the user sees a toast and a failed-purchase event
     * is sent instead of a billing flow.
     */
    private fun purchase() {
        val skuDetails = viewModel.getPurchase()

        if (skuDetails == null) {
            Toast.makeText(
                this,
                getString(R.string.error_subscription_fetching),
                Toast.LENGTH_SHORT)
                .show()
            viewModel.onPurchaseFailedEvent(this)
            return
        }

        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // launchBillingFlow only opens the purchase sheet; the result of the purchase arrives
        // later in purchasesUpdatedListener, so this code is only logged.
        val responseCode = billingClient.launchBillingFlow(this, params).responseCode
        Log.i("-TAG", "MainActivity. purchase()\nresponseCode: $responseCode")
        println(responseCode)
    }

    fun showAppOpenAd() = viewModel.showAppOpenAd(activity = this@MainActivity)

    /**
     * The interstitial is requested only when isNonOrganic() returns true; otherwise the call does
     * nothing.
     */
    fun showInterAdIfNonOrganic() {
        if (isNonOrganic())
            viewModel.showInterAd(this@MainActivity)
    }

    override fun showBanner(show: Boolean) {
    }
    
    override fun buySubscription() {
        purchase()
    }

    /**
     * The possible interstitial is requested before viewModel.navigate() runs.
     */
    fun onSubscriptionsClose() {
        showInterAdIfNonOrganic()
        viewModel.navigate()
    }
    
    // permission

    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted)
                // FCM SDK (and your app) can post notifications.
                Log.d("-TAG", "MainActivity. requestPermissionLauncher PERMISSION_GRANTED")
            else
                // inform the user that your app will not show notifications.
                Snackbar
                    .make(findViewById<View>(android.R.id.content).rootView,
                        getString(R.string.please_allow_notification_permission_in_settings),
                        Snackbar.LENGTH_LONG)
                    .show()
        }

    /**
     * Below API 33 isNotificationsPermissionGranted returns true, so the else branch runs only on
     * API 33 and up; the explicit SDK check keeps the POST_NOTIFICATIONS launch limited to those
     * versions.
     */
    private fun requestNotificationsPermission() {
        if (isNotificationsPermissionGranted())
            Log.d("-TAG", "MainActivity. requestNotificationsPermission() PERMISSION_GRANTED")
        else {
            Log.w("-TAG", "MainActivity. requestNotificationsPermission() PERMISSION NOT GRANTED")
        
            // request permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * The branch order matters. A granted permission wins. Next comes a rationale the system asks
     * for after a denial. Then, if our rationale was already accepted and the system no longer
     * asks for one, which happens after a permanent denial, settings are offered. Otherwise a
     * first plain request is made.
     */
    fun checkNotificationsPermission() {
        when {
            // permission has already granted
            isNotificationsPermissionGranted() ->
                Log.d("-TAG", "MainActivity. checkNotificationsPermission() PERMISSION_GRANTED")
                // show explanation
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS) ->
                showNotificationsPermissionExplanationDialog()
            // it was called earlier, needs to start settings at deny
            isRationaleShown -> showNotificationsPermissionDeniedDialog()
            // no rationale was shown earlier
            else -> requestNotificationsPermission()
        }
    }

    /**
     * Before API 33 notifications need no runtime permission, so the check short-circuits: on SDK
     * 31 it returns true without calling checkSelfPermission.
     */
    private fun isNotificationsPermissionGranted(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED


    private fun showNotificationsPermissionExplanationDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.app_name)
            .setMessage(R.string.perm_rationale)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                isRationaleShown = true
                // The flag is set before the request, so if the user denies again, the next
                // checkNotificationsPermission call can reach the settings dialog.
                requestNotificationsPermission()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.deny) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Opens this app's system details page, where the user can still grant the permission after
     * requests are no longer shown.
     */
    private fun showNotificationsPermissionDeniedDialog() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.perm_rationale)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                // send intent
                startActivity(
                    Intent(ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:${packageName}"))
                )
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Fetches the current FCM registration token asynchronously. On failure it logs the exception
     * and returns from the listener only; on success it logs the token and shows it in a long
     * toast.
     */
    fun getFcmToken() {
        // Get token
        Firebase.messaging.token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("MainActivity-TAG", "getFcmToken()\nFetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result

            // Log and toast
            Log.d("MainActivity-TAG", "getFcmToken()\nFCM registration Token: $token")
            Toast.makeText(baseContext, "FCM registration Token: $token", Toast.LENGTH_LONG).show()
        }
    }
}
