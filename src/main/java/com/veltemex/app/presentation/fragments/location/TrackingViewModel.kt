/*
 * Holds the map screen's tracker state. It loads the user's profile and trackers, asks
 * MapsMarkerBuilder for marker options, and hands them to the view through three buffered
 * channels: own, member and circle markers. The view adds each marker to the map and passes the
 * Marker back through setOwnPositionTracker, setMemberPositionTracker or setCircleTrackerMarker,
 * which attach socket trackers that move the markers. Check loops and the circle collector run
 * under socketJobs and poll while checkWsConnection is true; closeWebSockets stops them and closes
 * the sockets. initMarkerBuilder must run before initMyMarker or openWebSockets, since
 * markerBuilder is lateinit.
 */
package com.veltemex.app.presentation.fragments.location

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.veltemex.app.additional.SingleLiveEvent
import com.veltemex.app.additional.TrackersListState
import com.veltemex.app.data.ads.InterstitialAdManager
import com.veltemex.app.data.ads.RewardedAdManager
import com.veltemex.app.data.location.CirclePositionTracker
import com.veltemex.app.data.location.MemberPositionTracker
import com.veltemex.app.data.location.OwnPositionTracker
import com.veltemex.app.data.model.MapsMarkerBuilder
import com.veltemex.app.data.model.MyProfile
import com.veltemex.app.data.model.api.CircleItem
import com.veltemex.app.data.model.api.Position
import com.veltemex.app.data.model.api.ShareTrackerPrivate
import com.veltemex.app.data.model.api.ShareTrackerPublic
import com.veltemex.app.data.model.api.SharingSwitch
import com.veltemex.app.data.repository.LocatorRepository
import com.veltemex.app.data.repository.SettingsRepository
import com.veltemex.app.presentation.model.TrackerMarker

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

import retrofit2.HttpException

class TrackingViewModel @Inject constructor(
    private val locatorRepository: LocatorRepository,
    private val settingsRepository: SettingsRepository,
    private val interstitialAdManager: InterstitialAdManager,
    private val rewardedAdManager: RewardedAdManager
) : ViewModel() {
    /**
     * Read once in init from settingsRepository; while it is null, initMyMarker builds nothing.
     */
    var myProfile: MyProfile? = null

    var myLocationIsSet = false

    /**
     * Posted from an IO coroutine by getMyTrackers, so it has no value until the first load
     * returns, and a failed load leaves the previous list in place.
     */
    private val _myTrackers = MutableLiveData<List<ShareTrackerPrivate>>()
    val myTrackers : LiveData<List<ShareTrackerPrivate>> get() = _myTrackers

//    players shared or circle trackers
    private val _listTrackers = MutableStateFlow<List<ShareTrackerPublic>>(emptyList())
    /**
     * A StateFlow keeps only the latest list and skips a list equal to the current one, so
     * collectors see the newest snapshot, not every write.
     */
    val listTrackers: StateFlow<List<ShareTrackerPublic>> = _listTrackers.asStateFlow()

    /**
     * Starts COLLAPSED; selectTracker and reverseMembersListState are the only writers.
     */
    private val _trackersListState = MutableLiveData(TrackersListState.COLLAPSED)
    val trackersListState : LiveData<TrackersListState> get() = _trackersListState

    private val _selectedMember = MutableLiveData<ShareTrackerPublic>()
    val selectedMember : LiveData<ShareTrackerPublic> get() = _selectedMember

    /**
     * Posted true only when the tracker load gets HTTP 401, after settingsRepository.logOut has
     * run.
     */
    private val _logoutEvent = SingleLiveEvent<Boolean>()
    val logoutEvent : SingleLiveEvent<Boolean> get() = _logoutEvent

//  player's own tracker event
    private val _addOwnMarkerEvent = Channel<Pair<ShareTrackerPublic, MarkerOptions>>(Channel.BUFFERED)
    /**
     * A buffered channel keeps events sent while nobody collects, and receiveAsFlow gives each
     * event to one collector only; trySend drops an event only when the buffer is full.
     */
    val addOwnMarkerEvent = _addOwnMarkerEvent.receiveAsFlow()

//    // player's shared tracker event
    private val _addMemberMarkerEvent = Channel<Pair<ShareTrackerPublic, MarkerOptions>>(Channel.BUFFERED)
    val addMemberMarkerEvent = _addMemberMarkerEvent.receiveAsFlow()

//    // circle's tracker event
    private val _addCircleMarkerEvent = Channel<Pair<ShareTrackerPublic, MarkerOptions>>(Channel.BUFFERED)
    val addCircleMarkerEvent = _addCircleMarkerEvent.receiveAsFlow()

    /**
     * Runs at construction: the profile is read synchronously and the tracker list load starts at
     * once, so observers of myTrackers get data without an explicit call.
     */
    init {
        myProfile = settingsRepository.getMyProfile()
        Log.d(TAG,"init{}")

        getMyTrackers()
    }

    /**
     * Read from settings on each call, so a subscription change applies from the next load on.
     */
    fun subscriptionIsActivated () = settingsRepository.settings().userHasSubscription

    /**
     * Builds a ShareTrackerPublic for the user from the cached profile, using userId as id and the
     * last stored latitude and longitude, and the marker options arrive on addOwnMarkerEvent. If
     * initMarkerBuilder has not run, the lateinit access throws and the catch only logs it.
     */
    fun initMyMarker () {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                myProfile?.let {
                    createOwnTrackerMarker(
                        ShareTrackerPublic(
                            id = it.userData.userId,
                            enabled = true,
                            trackerId = it.userData.trackerId,
                            user = it.userData,
                            lastPosition = Position(it.lastLatitude, it.lastLongitude),
                            confirmed = true,
                        )
                    )
                }
            } catch (throwable: Throwable) {
                Log.e(TAG,"initMyMarker()\n" +
                        "Throwable: ${throwable.stackTraceToString()}")
                print(throwable.message)
            }
        }
    }

    /**
     * Runs on IO, so the result is posted rather than set. Only HTTP 401 logs the user out; any
     * other HTTP code or exception is just logged and myTrackers keeps its old value.
     */
    fun getMyTrackers () {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val myTrackers = locatorRepository.getAllMyTrackers()
                Log.d(TAG,"getMyTrackers()\n" +
                        "myTrackers: $myTrackers")
                _myTrackers.postValue(myTrackers)
            } catch (httpException: HttpException) {
                Log.e(TAG,"getMyTrackers()\n" +
                        "httpException: ${httpException.stackTraceToString()}")
                if (httpException.code() == 401) {
                    settingsRepository.logOut()
                    _logoutEvent.postValue(true)
                }
            } catch (ex: Exception) {
                Log.e(TAG,"getMyTrackers()\n" +
                        "Exception: ${ex.stackTraceToString()}")
            }
        }
    }

    private fun getSharedTrackers () {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val sharedTrackers = locatorRepository.getMySharedTrackers()
                Log.d(TAG,"getSharedTrackers()\n" +
                        "sharedTrackers: $sharedTrackers")
                membersTrackers.clear()
                if (!subscriptionIsActivated()) {
                    sharedTrackers.take(1).forEach { createMemberTrackerMarker(it) }
                    _listTrackers.value = sharedTrackers.take(1)
                } else {
                    sharedTrackers.forEach { createMemberTrackerMarker(it) }
                    _listTrackers.value = sharedTrackers
                }
            } catch (ex: Throwable) {
                Log.e(TAG,"getSharedTrackers()\n" +
                        "ex: ${ex.stackTraceToString()}")
                print(ex.stackTrace)
            } }
    }

    /**
     * The chosen circle resets circleTrackersMarkers, requests marker options for each of its
     * trackers, starts the circle socket tracker and publishes the circle's trackers to
     * listTrackers. An empty circle list changes nothing.
     */
    private fun getCircles () {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val circles = locatorRepository.getMyCircles()
                Log.d(TAG,"getCircles()\n" +
                        "circles: $circles")
//                only the first circle is shown
                val firstCircle = circles.take(1)
                firstCircle.let {
                    for (circle in it) {
                        // Markers start as null; setCircleTrackerMarker fills each one in once the
                        // view has put it on the map.
                        circleTrackersMarkers = circle.sharedTrackers.map { TrackerMarker(it, null) }
                        circleTrackersMarkers.forEach { markerItem ->
                            createCircleTrackerMarker(markerItem.tracker)
                        }
                        setCirclePositionTracker(circle)
                        _listTrackers.value = circle.sharedTrackers
                    }
                }
            } catch (ex: Throwable) {
                Log.e(TAG,"getCircles()\n" +
                        "ex: ${ex.stackTraceToString()}")
                print(ex.stackTrace)
            }
        }
    }

    /**
     * Read by every create*Marker method, so initMarkerBuilder has to run first.
     */
    private lateinit var markerBuilder: MapsMarkerBuilder
    fun initMarkerBuilder(inflater: LayoutInflater) {
        // Each call replaces the builder with one built on the given inflater.
        markerBuilder = MapsMarkerBuilder(inflater, viewModelScope)
    }
    /**
     * Circle trackers paired with their map markers. The list is replaced by a new list on every
     * position or marker change rather than changed in place.
     */
    private var circleTrackersMarkers = listOf<TrackerMarker>()
    /**
     * One socket tracker per member marker, added by setMemberPositionTracker and emptied when the
     * sockets close.
     */
    private val membersTrackers = mutableListOf<MemberPositionTracker>()
    /**
     * Set by setOwnPositionTracker; saveLastViewOnMap reads its marker position and
     * closeWebSockets sets it back to null.
     */
    var ownPositionTracker: OwnPositionTracker? = null
    private var circleTracker: CirclePositionTracker? = null
    /** Parent of the open sockets' check loops and circle collector; closeWebSockets cancels them. */
    private val socketJobs = SupervisorJob(viewModelScope.coroutineContext[Job])
    /**
     * The builder's callback either asks the view to add a new marker or, when a socket tracker
     * already owns a marker for the same trackerId, only swaps that marker's icon.
     */
    private fun createMemberTrackerMarker (shareTracker: ShareTrackerPublic) {
        markerBuilder.createTrackerMarkerOptions(
            shareTracker,
        ) {
            val tracker = membersTrackers.firstOrNull { it.tracker.trackerId == shareTracker.trackerId }
            if (tracker == null) {
                _addMemberMarkerEvent.trySend(Pair(shareTracker, it))
            } else {
//                if marker is already created by tracker - update its icon
                tracker.marker.icon = it.icon
            }
        }
    }
    /**
     * Called by the view after it adds a member marker; the tracker is appended and its socket
     * opened on IO. Calling it twice for one trackerId adds a second tracker with its own
     * connection.
     */
    fun setMemberPositionTracker(shareTracker: ShareTrackerPublic, marker: Marker) {
        membersTrackers.add(
            MemberPositionTracker(
                tracker = shareTracker,
                marker = marker,
                coroutineScope = viewModelScope
            ).also {
                viewModelScope.launch(Dispatchers.IO) {
                    it.openConnection()
            } }
        )
    }

//  circle tracker
    private fun createCircleTrackerMarker (shareTracker: ShareTrackerPublic) {
        // Unlike member markers, no existing marker is looked up here; each callback emits a new
        // add event.
        markerBuilder.createTrackerMarkerOptions(
            shareTracker,
        ) {
            _addCircleMarkerEvent.trySend(Pair(shareTracker, it))
        }
    }

    /**
     * A single run flag shared by every check loop. isNetConnected and isFragmentStarted are set
     * from outside and only gate each probe, so the loops keep waking while the screen is stopped
     * or offline.
     */
    var checkWsConnection: Boolean = false
    var isFragmentStarted = false
    var isNetConnected = false

    /**
     * Opens the circle socket on IO, then starts a check loop and a main-thread collector of
     * position updates. If any of this set-up throws, another attempt is scheduled 10 s later on
     * the main thread, and this repeats after each failure.
     */
    private fun setCirclePositionTracker(circle: CircleItem) {
        try {
            val circleTr = CirclePositionTracker(circle).also {
                viewModelScope.launch(Dispatchers.IO) {
                    it.openConnection()
                }
            }
            // This flag is shared with the own-tracker check loop; closeWebSockets clears it and
            // cancels both loops, so a loop never outlives the sockets it checks.
            checkWsConnection = true
            viewModelScope.launch(Dispatchers.IO + socketJobs) {
//                check the socket every 10 sec until sockets are closed
                while (checkWsConnection) {
                    // 10000 ms is 10 s, and the flag is only read again after the delay, so the
                    // first probe comes 10 s after set-up.
                    delay(10000)
                    if (isNetConnected && isFragmentStarted) circleTr.checkConnection()
                }
            }
            // Collected on the main thread, where setCircleTrackerMarker also replaces the list,
            // so neither update is lost.
            viewModelScope.launch(Dispatchers.Main + socketJobs) {
                circleTr.circleTrackerWsResponseSF.collect { wsResponse ->
                    Log.d(TAG, "setCirclePositionTracker()\n" +
                            "wsResponse: $wsResponse" +
                            "\ncircleTrackersMarkers: $circleTrackersMarkers")

                    // An update whose trackerId matches no entry is ignored. On a match the list
                    // is rebuilt with only that tracker's lastPosition changed.
                    val tracker = circleTrackersMarkers.firstOrNull { it.tracker.trackerId == wsResponse.trackerId }
                    if (tracker != null) {
                        circleTrackersMarkers = circleTrackersMarkers.map {
                            // For example, an update with trackerId 7 at lat 50.1, lng 14.4 gives
                            // the entry with trackerId 7 a new Position(50.1, 14.4), and every
                            // other entry is kept as the same object.
                            return@map if (it.tracker.trackerId == wsResponse.trackerId) {
                                it.copy(
                                    tracker = it.tracker.copy(
                                        lastPosition = Position(wsResponse.lat, wsResponse.lng)
                                    )
                                )
                            } else {
                                it
                            }
                        }
                        _listTrackers.value = circleTrackersMarkers.map { it.tracker }
                        // The marker is moved here on the main thread, where map markers have to
                        // be changed.
                        tracker.marker?.let {
                            it.position = LatLng(wsResponse.lat, wsResponse.lng)
                            // Alpha 1f makes the marker fully opaque once a live position has
                            // arrived.
                            it.alpha = 1f
                        }
                    }
                }
            }
            // Stored only after the set-up above has succeeded, so closeWebSockets closes this
            // tracker.
            circleTracker = circleTr
        } catch (ex: Exception) {
            Log.e(TAG,"getCircles()\n" +
                    "ex: ${ex.stackTraceToString()}")
            viewModelScope.launch(Dispatchers.Main) {
                delay(10000)
                setCirclePositionTracker(circle)
            }
        }
    }

    /**
     * Attaches the marker the view created to the entry with the same trackerId; an unknown
     * trackerId changes nothing. Until this runs, socket updates for that tracker still change
     * listTrackers but move no marker.
     */
    fun setCircleTrackerMarker(shareTracker: ShareTrackerPublic, marker: Marker) {
        circleTrackersMarkers = circleTrackersMarkers.map {
            return@map if (it.tracker.trackerId == shareTracker.trackerId) {
                it.copy(marker = marker)
            } else {
                it
            }
        }
    }

//    players own tracker
    private fun createOwnTrackerMarker (shareTracker: ShareTrackerPublic) {
        // The view's Marker for this option comes back through setOwnPositionTracker.
        markerBuilder.createTrackerMarkerOptions(
            shareTracker,
        ) {
            _addOwnMarkerEvent.trySend(Pair(shareTracker, it))
        }
    }

    /**
     * Opens the own socket on IO and starts a 10 s check loop. The loop holds the local
     * ownTracker, not the field, so it keeps probing the tracker it was started with.
     */
    fun setOwnPositionTracker (myTracker: ShareTrackerPublic, marker: Marker) {
        val ownTracker = OwnPositionTracker(
            tracker = myTracker,
            marker = marker,
            coroutineScope = viewModelScope
        ).also {
            viewModelScope.launch(Dispatchers.IO) {
                it.openConnection()
            }
        }

        // Each call starts another check loop; closeWebSockets cancels all of them.
        checkWsConnection = true
        viewModelScope.launch(Dispatchers.IO + socketJobs) {
            while (checkWsConnection) {
//                wait 10 sec as interval for checking connection
                delay(10000)
                if (isNetConnected && isFragmentStarted) ownTracker.checkConnection()
            }
        }
        ownPositionTracker = ownTracker
    }

    /**
     * The state is set to SELECTED before the member is published. reverseMembersListState later
     * moves SELECTED to EXPANDED and keeps the selection.
     */
    fun selectTracker(tracker: ShareTrackerPublic) {
        _trackersListState.value = TrackersListState.SELECTED
        _selectedMember.value = tracker
    }

    //    show or hide own trackerMarker
    fun updateMyLocationSharing(trackerId: Int, visible: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                locatorRepository.shareMyLocation(trackerId, SharingSwitch(visible))
            } catch (ex: Throwable) {
                Log.e(TAG,"updateMyLocationSharing()\n" +
                        "ex: ${ex.stackTraceToString()}")
            }
        }
    }

    /**
     * Forwards to the rewarded ad manager, which passes the RewardItem to onShown.
     */
    fun showRewardedAd(activity: Activity, onShown: (RewardItem) -> Unit ) {
        rewardedAdManager.showIfAvailable(activity, onShown)
    }

    /**
     * The cycle is COLLAPSED to EXPANDED, and EXPANDED to COLLAPSED with the selection cleared.
     * SELECTED or no value goes to EXPANDED.
     */
    fun reverseMembersListState() {
        val newState = when (_trackersListState.value) {
            TrackersListState.COLLAPSED -> TrackersListState.EXPANDED
            TrackersListState.EXPANDED -> {
                _selectedMember.value = null
                TrackersListState.COLLAPSED
            }
            else -> TrackersListState.EXPANDED
        }

        _trackersListState.value = newState
    }

    /**
     * Only the circle socket is opened here; the own and member sockets open when their markers
     * come back from the view.
     */
    fun openWebSockets() {
        getCircles()
    }

    /**
     * Closes every socket tracker, removes the circle markers from the map and empties both lists.
     * Own and member markers are not removed here. Marker.remove has to run on the main thread, so
     * this must be called there.
     */
    fun closeWebSockets() {
        // Cleared and cancelled first so that the check loops stop and do not probe sockets that
        // are being closed.
        checkWsConnection = false
        socketJobs.cancelChildren()

        ownPositionTracker?.closeConnection()
        ownPositionTracker = null

        membersTrackers.forEach { it.closeConnection() }

        circleTracker?.let {
            it.closeConnection()
        }
        circleTrackersMarkers.forEach { it.marker?.let { it.remove() } }
        circleTrackersMarkers = emptyList()

        membersTrackers.clear()
    }

    /**
     * Saves the zoom with the own marker's current position, and nothing if no own tracker is set.
     * viewModelScope runs on the main dispatcher, where reading Marker.position is allowed.
     */
    fun saveLastViewOnMap(zoom: Float) {
        viewModelScope.launch {
            ownPositionTracker?.marker?.let {
                settingsRepository.updateLastLocation(
                    zoom = zoom,
                    lat = it.position.latitude,
                    lng = it.position.longitude,
                )
            }
        }
    }

    companion object {
        /**
         * Tag for every Log call in this class.
         */
        private const val TAG = "TrackingViewModel-TAG"
    }
}
