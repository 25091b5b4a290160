/*
 * Contract BaseFragment looks for on its activity to toggle the bottom bar.
 */
package com.veltemex.app.additional

interface BottomBarHideable {
    fun show()
    fun hide()
}
