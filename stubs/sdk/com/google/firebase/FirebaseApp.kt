// Stand-in for Firebase's FirebaseApp: there is no Firebase project to connect to, so initializing
// only hands back the one app object.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {

    companion object {
        private val instance = FirebaseApp()

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp = instance
    }
}
