// Stand-in for Facebook's AppEventsConstants event names.
package com.facebook.appevents

object AppEventsConstants {
    const val EVENT_NAME_SUBSCRIBE = "Subscribe"
}
