// Stand-in for Adapty's AdaptyAttributionSource.
package com.adapty.models

enum class AdaptyAttributionSource {
    APPSFLYER,
}
