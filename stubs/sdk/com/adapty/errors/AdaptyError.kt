// Stand-in for Adapty's AdaptyError.
package com.adapty.errors

class AdaptyError(message: String?) : Exception(message)
