// Stand-in for Firebase's `Firebase` entry object, the receiver of extensions such as
// com.google.firebase.messaging.messaging.
package com.google.firebase

object Firebase
