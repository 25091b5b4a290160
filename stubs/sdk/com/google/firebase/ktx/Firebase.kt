// Stand-in for Firebase's older ktx `Firebase` entry object, the receiver of extensions such as
// com.google.firebase.remoteconfig.ktx.remoteConfig.
package com.google.firebase.ktx

object Firebase
