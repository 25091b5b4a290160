/*
 * Shows a map with the user's own position and the shared trackers, plus a members list that can
 * be collapsed, while it follows the device location. Once the view exists, it asks for location
 * permission, requests the map asynchronously and listens for GPS being switched on or off.
 * initMap stores the map, and onMapLoaded then loads trackers, opens web sockets and sets up the
 * own marker. Marker options arrive from the view model as flow events; they are added to the map
 * here, and the resulting markers are handed back to the view model. Fused location fixes feed
 * updateMyLocation, and onDestroyView undoes the per-view setup after saving the zoom.
 */
package com.veltemex.app.presentation.fragments.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.additional.NetworkState
import com.veltemex.app.additional.TrackersListState
import com.veltemex.app.additional.openAppSystemSettings
import com.veltemex.app.additional.toLatLng
import com.veltemex.app.data.model.api.Position
import com.veltemex.app.data.model.api.ShareTrackerPublic
import com.veltemex.app.data.notifications.LocationNotificationManager
import com.veltemex.app.data.notifications.RemoveNotificationService
import com.veltemex.app.databinding.DialogMembersManagementBinding
import com.veltemex.app.databinding.DialogPermissionsBinding
import com.veltemex.app.databinding.FragmentTrackingBinding
import com.veltemex.app.presentation.activity.ActivityViewModel
import com.veltemex.app.presentation.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class TrackingFragment : Hilt_TrackingFragment(), GoogleMap.OnMapLoadedCallback {
    /**
     * Rebuilt in every onCreateView; the listeners and observers below reach it only while a view
     * exists.
     */
    private lateinit var binding: FragmentTrackingBinding
    /**
     * Created in onAttach, so it exists before onViewCreated calls checkPermissions, which may
     * start updates right away.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    @Inject
    lateinit var viewModel: TrackingViewModel

    @Inject
    lateinit var locationNotificationManager: LocationNotificationManager

    private val activityViewModel: ActivityViewModel by activityViewModels()

    /**
     * Null until the map callback arrives, and null again after onDestroyView; every use goes
     * through a safe call, so map actions before the map is ready or after the view is gone do
     * nothing.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Kept so that a later call with false can dismiss the GPS snackbar; each call with true
     * replaces it with a new one.
     */
    private var gpsSnackbar: Snackbar? = null

    /**
     * Row taps go to onTrackerClick; the visibility switch passes the tracker id and the new state
     * to the view model.
     */
    private val trackersAdapter = TrackersAdapter(
        onClick = ::onTrackerClick,
        changeMyVisibility = { trackerId, isEnabled ->
            viewModel.updateMyLocationSharing(trackerId, isEnabled)
        },
    )

    /**
     * Only forwards the asynchronously delivered map to initMap.
     */
    private val mapReadyCallback = OnMapReadyCallback { gMap ->
        initMap(gMap)
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // A result with no last location is ignored.
            val location = locationResult.lastLocation ?: return
            updateMyLocation(location)
            super.onLocationResult(locationResult)
        }
    }

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it only runs while a view
     * exists. Turning GPS on restarts updates, or asks for the location permission when it is
     * missing, and hides the snackbar; turning it off cancels the notification and shows the
     * snackbar.
     */
    private val locationSwitchStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

                if (isGpsEnabled) {
                    if (isResumed) locationNotificationManager.show(requireActivity())
                    checkPermissions()
                    showSnackbar(false)
                } else {
                    locationNotificationManager.cancel(requireActivity())
                    showSnackbar(true)
                }
            }
        }
    }

    /**
     * Registered as a field initializer, because an activity-result launcher has to be registered
     * before the fragment is created. Only the coarse grant is checked, so coarse alone is enough
     * to start updates; if coarse is denied, the dialog that leads to app settings is shown.
     */
    val permission: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        when {
            permissions[ACCESS_COARSE_LOCATION] == true -> {
                startLocationUpdates()
            }

            else -> {
                showPermissionsAlert()
            }
        }
    }

    /**
     * Resolved once, on first use; null when the host is not a MainActivity, and then the navigate
     * calls below do nothing.
     */
    private val mainNavController: NavController? by lazy {
        (activity as? MainActivity)?.findNavController(R.id.mainFragmentContainer)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is set by the time onAttach runs, so the cast has a value.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity as Activity)
        // The marker builder gets an inflater from the attach context before any marker event is
        // collected.
        viewModel.initMarkerBuilder(LayoutInflater.from(context))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTrackingBinding.inflate(inflater).also {
            it.rvListMembers.layoutManager = LinearLayoutManager(requireContext())
            it.rvListMembers.adapter = trackersAdapter
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Either launches the permission request or starts location updates at once.
        checkPermissions()

        // The map is requested only when none is held; onDestroyView clears the field, so each new
        // view requests it again.
        if (googleMap == null) {
            (childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment?)?.also {
                it.getMapAsync(mapReadyCallback)
            }
        }

        // ACTION_PROVIDER_CHANGED is matched as well, but the receiver acts only on
        // PROVIDERS_CHANGED_ACTION.
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION).apply {
            addAction(Intent.ACTION_PROVIDER_CHANGED)
        }

        requireActivity().startService(Intent(requireContext(), RemoveNotificationService::class.java))

        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps cannot
        // deliver to it; older versions use the call without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(locationSwitchStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(locationSwitchStateReceiver, filter)
        }

        binding.also {
            it.clMembers.setOnClickListener {
                viewModel.reverseMembersListState()
            }
            it.btnMembersManagement.setOnClickListener {
                showMembersManagementDialog()
            }
            it.btnZoomAdd.setOnClickListener {
                googleMap?.also { map ->
                    map.animateCamera(CameraUpdateFactory.zoomIn())
                }
            }
            it.btnZoomRemove.setOnClickListener {
                googleMap?.also { map ->
                    map.animateCamera(CameraUpdateFactory.zoomOut())
                }
            }
            // Centers on the own marker at zoom 17, but only when both the own tracker's marker
            // and the map exist.
            it.btnMyLocation.setOnClickListener {
                viewModel.ownPositionTracker?.marker?.also { ownPositionMarker ->
                    googleMap?.also { map ->
                        map.animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.fromLatLngZoom(
                                    ownPositionMarker.position,
                                    17f,
                                )
                            )
                        )
                    }
                }
            }
        }

        // These LiveData observers are bound to the view lifecycle and stop when the view is
        // destroyed.
        viewModel.myTrackers.observe(viewLifecycleOwner) { response ->
            trackersAdapter.setMyTrackers(response)
        }

        // The states differ in list visibility and arrow icon. Only EXPANDED resets the header to
        // the generic label, so SELECTED keeps the member name set by the selectedMember observer.
        viewModel.trackersListState.observe(viewLifecycleOwner) { currentState ->
            when (currentState) {
                TrackersListState.COLLAPSED -> {
                    binding.clMapMembersGroup.isVisible = false
                    binding.btnListMembers.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_arrow_down_small
                        )
                    )
                }

                TrackersListState.EXPANDED -> {
                    binding.tvMembersHeader.text = getString(R.string.label_members)
                    binding.clMapMembersGroup.isVisible = true
                    binding.btnListMembers.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_arrow_up_small
                        )
                    )
                }

                TrackersListState.SELECTED -> {
                    binding.clMapMembersGroup.isVisible = false
                    binding.btnListMembers.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_member_close
                        )
                    )
                }

                else -> {}
            }
        }

        // Flows are collected only while the owner is at least started
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.listTrackers.collect {
                    // An empty list swaps the recycler for the no-results placeholder; the list is
                    // still submitted, so the adapter is emptied too.
                    if (it.isEmpty()) {
                        binding.rvListMembers.isVisible = false
                        binding.llNoResults.isVisible = true
                    } else {
                        binding.llNoResults.isVisible = false
                        binding.rvListMembers.isVisible = true
                    }

                    trackersAdapter.submitList(it)
                }
            }
        }

        viewModel.selectedMember.observe(viewLifecycleOwner) { selectedTracker ->
            if (selectedTracker == null) {
                // No selection restores the generic header.
                binding.tvMembersHeader.text = getString(R.string.label_members)
            } else {
                binding.tvMembersHeader.text = selectedTracker.user.userName
            }
        }

        viewModel.logoutEvent.observe(viewLifecycleOwner) { isLogout ->
            if (!isLogout) return@observe

            Toast.makeText(
                requireContext(),
                "Your login info was expired. Please, sign in again.",
                Toast.LENGTH_LONG
            ).show()

            mainNavController?.navigate(NavSystemDirections.actionGlobalToAuth())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // When the map is not ready, addMarker is skipped and the view model is never
                // given a marker for this tracker.
                viewModel.addOwnMarkerEvent.collect { (tracker, options) ->
                    googleMap?.addMarker(options)?.let {
                        viewModel.setOwnPositionTracker(tracker, it)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Same pattern for member markers: no map means no marker and no view model
                // update.
                viewModel.addMemberMarkerEvent.collect { (tracker, options) ->
                    googleMap?.addMarker(options)?.let {
                        viewModel.setMemberPositionTracker(tracker, it)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Same pattern for circle markers.
                viewModel.addCircleMarkerEvent.collect { (tracker, options) ->
                    googleMap?.addMarker(options)?.let {
                        viewModel.setCircleTrackerMarker(tracker, it)
                    }
                }
            }
        }

        // Collected on the view's lifecycle, so each view has one collector. The management
        // button is shown only while the network is CONNECTED, and the view model gets the same
        // flag.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activityViewModel.networkState.collect { state ->
                    binding.btnMembersManagement.isVisible = state == NetworkState.CONNECTED
                    viewModel.isNetConnected = state == NetworkState.CONNECTED
                }
            }
        }

        (activity as MainActivity).showBanner(true)
    }

    override fun onStart() {
        super.onStart()
        // Set true here and false in onStop, so the view model sees whether the fragment is at
        // least started.
        viewModel.isFragmentStarted = true
    }

    override fun onStop() {
        super.onStop()
        viewModel.isFragmentStarted = false
    }

    override fun onDestroyView() {
        // The zoom is read first, because the map is cleared and dropped further down.
        googleMap?.cameraPosition?.zoom?.also {
            viewModel.saveLastViewOnMap(it)
        }

        // Location updates, web sockets, the receiver and the notification belong to this view;
        // onViewCreated sets them up again for the next one.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        viewModel.closeWebSockets()
        // Matches the registration in onViewCreated; both go through the activity.
        activity?.unregisterReceiver(locationSwitchStateReceiver)

        locationNotificationManager.cancel(requireContext())

        // Clearing markers and dropping the reference means the next view starts with an empty map
        // and a fresh getMapAsync.
        googleMap?.clear()
        googleMap = null

        super.onDestroyView()
    }

    /**
     * Stores the map and registers this fragment for the loaded callback, so tracker loading waits
     * until the map has rendered.
     */
    private fun initMap(gMap: GoogleMap) {
        googleMap = gMap

        googleMap?.uiSettings?.apply {
            isMapToolbarEnabled = false
        }

        googleMap?.setOnMapLoadedCallback(this)
    }

    override fun onMapLoaded() {
        // Trackers are fetched, sockets opened and the own marker set up, then the camera jumps
        // without animation to the profile's last coordinates at zoom 10; the first live fix later
        // animates to zoom 17.
        viewModel.getMyTrackers()
        viewModel.openWebSockets()
        viewModel.initMyMarker()

        viewModel.myProfile?.also { myProfile ->
            googleMap?.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.fromLatLngZoom(
                        LatLng(
                            myProfile.lastLatitude,
                            myProfile.lastLongitude
                        ), 10f
                    )
                )
            )
        }
    }

    fun updateMyLocation(location: Location) {
        googleMap?.also { map ->
            if (!viewModel.myLocationIsSet) {
                map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.fromLatLngZoom(
                            location.toLatLng(),
                            17f
                        )
                    ), 2500, null
                )
                viewModel.myProfile?.lastLatitude = location.latitude
                viewModel.myProfile?.lastLongitude = location.longitude

                viewModel.myLocationIsSet = true
            }

            viewModel.ownPositionTracker?.updateLocation(
                Position(
                    location.latitude,
                    location.longitude
                )
            )
            viewModel.ownPositionTracker?.updateAccuracyCircle(location.accuracy, map)
        }
    }

    /**
     * Toggles the list state, records the selection, then zooms to 17 on the tracker's last
     * position; a tracker with no position is selected without the camera moving.
     */
    internal fun onTrackerClick(tracker: ShareTrackerPublic) {
        viewModel.reverseMembersListState()
        viewModel.selectTracker(tracker)
        tracker.lastPosition?.also { position ->
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        position.lat,
                        position.lng,
                    ), 17f
                )
            )
        }
    }

    private fun checkPermissions() {
        // The request is launched only when neither fine nor coarse is granted; if either is held,
        // updates start directly.
        if (ActivityCompat.checkSelfPermission(
                requireContext(), ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(), ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permission.launch(
                arrayOf(
                    ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION
                )
            )
            return
        }

        startLocationUpdates()
    }

    /**
     * Each button sets the dismiss listener just before dismissing, so navigation runs once the
     * dialog has closed; closing it any other way navigates nowhere.
     */
    private fun showMembersManagementDialog() {
        val alertDialog = MaterialAlertDialogBuilder(requireContext()).create()
        val alertDialogBinding = DialogMembersManagementBinding.inflate(layoutInflater).also {
            it.btnCodeShare.setOnClickListener {
                alertDialog.setOnDismissListener {

                    when {
                        // Without a subscription, sharing leads to the subscription screen when at
                        // least one tracker exists (for example 3) and to code sharing when there
                        // are none; with a subscription it always goes to code sharing.
                        !viewModel.subscriptionIsActivated() -> {

                            if (viewModel.listTrackers.value.isNotEmpty()) {
                                mainNavController?.navigate(NavSystemDirections.actionGlobalToSubscription())
                            } else {
                                mainNavController?.navigate(NavSystemDirections.actionGlobalToCodeSharing())
                            }

                        }

                        else -> {
                            mainNavController?.navigate(NavSystemDirections.actionGlobalToCodeSharing())
                        }
                    }
                }

                alertDialog.dismiss()
                // The members list state is toggled right after the dismissal.
                viewModel.reverseMembersListState()
            }

            it.btnCodeAdd.setOnClickListener {
                alertDialog.setOnDismissListener {

                    // Adding is allowed with an active subscription or an empty list; for example,
                    // no subscription and 1 tracker leads to the subscription screen.
                    if (viewModel.subscriptionIsActivated() || viewModel.listTrackers.value.isEmpty()) {
                        mainNavController?.navigate(NavSystemDirections.actionGlobalToCodeAdding())
                    } else {
                        mainNavController?.navigate(NavSystemDirections.actionGlobalToSubscription())
                    }
                }

                alertDialog.dismiss()
                viewModel.reverseMembersListState()
            }
        }

        alertDialog.setView(alertDialogBinding.root)
        alertDialog.show()
    }

    /**
     * The settings button opens the app's system settings before dismissing; the close button only
     * dismisses.
     */
    private fun showPermissionsAlert() {
        val alertDialog = MaterialAlertDialogBuilder(requireContext()).create()
        val alertDialogBinding = DialogPermissionsBinding.inflate(layoutInflater).also {
            it.btnDialogRequestPermissions.setOnClickListener {
                openAppSystemSettings(requireContext())
                alertDialog.dismiss()
            }

            it.btnDialogClose.setOnClickListener {
                alertDialog.dismiss()
            }
        }

        alertDialog.setView(alertDialogBinding.root)
        alertDialog.show()
    }

    /**
     * With GPS on, high-accuracy updates are requested on the main looper, so the callback can
     * touch views directly. With GPS off, no updates are requested; the notification is cancelled
     * and the snackbar shown, and the receiver calls checkPermissions again once GPS turns on.
     */
    private fun startLocationUpdates() {
        val locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        if (isGpsEnabled) {
            // Shown only while resumed; onResume shows it when the fragment comes back.
            if (isResumed) locationNotificationManager.show(requireActivity())

            fusedLocationClient.requestLocationUpdates(
                LocationRequest.Builder(
                    LocationRequest.PRIORITY_HIGH_ACCURACY,
                    LOCATION_UPDATES_INTERVAL,
                ).build(),
                locationCallback,
                Looper.getMainLooper()
            )
        } else {
            locationNotificationManager.cancel(requireContext())
            showSnackbar(true)
        }
    }

    /**
     * Shows the notification on each return to resumed while GPS is on; onPause cancels it, so it
     * is visible only while resumed.
     */
    override fun onResume() {
        super.onResume()

        val locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        if (isGpsEnabled) {
            locationNotificationManager.show(requireActivity())
        }
    }

    override fun onPause() {
        super.onPause()

        locationNotificationManager.cancel(requireContext())
    }

    /**
     * True builds an indefinite snackbar anchored to snackbarAnchor; false dismisses the current
     * one and forgets it.
     */
    private fun showSnackbar(isEnabled: Boolean) {
        if (isEnabled) {
            gpsSnackbar = Snackbar.make(
                binding.root,
                getString(R.string.error_gps_disabled),
                Snackbar.LENGTH_INDEFINITE
            ).setAnchorView(binding.snackbarAnchor)

            gpsSnackbar?.show()
        } else {
            gpsSnackbar?.dismiss()
            gpsSnackbar = null
        }
    }

    companion object {
        /**
         * Interval in milliseconds for the location request: 1000 asks for about one fix per
         * second.
         */
        private const val LOCATION_UPDATES_INTERVAL = 1000L
    }
}
