/*
 * Same paged shape with count, next and previous, but listing ShareTrackerPrivate results instead.
 */
package com.veltemex.app.data.model.api

data class MyTrackersResponse(
    val count: Int,
    val next: String?,
    val previous: String?,
    val results: List<ShareTrackerPrivate>
)
