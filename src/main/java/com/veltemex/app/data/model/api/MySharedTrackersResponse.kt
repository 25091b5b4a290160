/*
 * One page of ShareTrackerPublic results, with a total count and nullable next and previous
 * strings.
 */
package com.veltemex.app.data.model.api

data class MySharedTrackersResponse(
    val count: Int,
    val next: String?,
    val previous: String?,
    val results: List<ShareTrackerPublic>
)
