/*
 * Fragment base that inflates the given layout and, once its view exists, asks a host activity
 * implementing BottomBarHideable to show or hide its bottom bar. Subclasses override
 * needShowBottomBar to hide it.
 */
package com.veltemex.app.additional

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    open var needShowBottomBar = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BottomBarHideable)?.apply {
            if (needShowBottomBar) {
                show()
            } else {
                hide()
            }
        }
    }

}
