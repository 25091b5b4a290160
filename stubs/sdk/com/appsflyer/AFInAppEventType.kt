// Stand-in for AppsFlyer's AFInAppEventType event names.
package com.appsflyer

object AFInAppEventType {
    const val SUBSCRIBE = "af_subscribe"
}
