/*
 * Contract for a host that can hide and show a bottom view.
 */
package com.veltemex.app.additional

interface BottomViewHideable {
    fun hide()
    fun show()
}
