package com.veltemex.app.additional

/**
 * The members list on the map: folded, unfolded, or folded with one member selected.
 */
enum class TrackersListState {
    COLLAPSED,
    EXPANDED,
    SELECTED
}
