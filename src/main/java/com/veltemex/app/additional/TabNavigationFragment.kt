package com.veltemex.app.additional

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.NavigationRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Hosts one NavHostFragment per tab in containerId. A tab's host is made on its first selection and
 * then kept, hidden and shown again, so each tab keeps its own back stack.
 */
abstract class TabNavigationFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * The name doubles as the host's fragment tag, so names must differ between tabs.
     */
    data class Tab(val name: String, @NavigationRes val graph: Int)

    abstract val tabs: List<Tab>

    @get:IdRes
    abstract val containerId: Int

    abstract fun tabSelected(tab: Tab)

    fun selectTab(tab: Tab) {
        val transaction = childFragmentManager.beginTransaction()
        tabs.filter { it.name != tab.name }.forEach { other ->
            childFragmentManager.findFragmentByTag(other.name)?.let { transaction.hide(it) }
        }
        val host = childFragmentManager.findFragmentByTag(tab.name)
        if (host == null) {
            transaction.add(containerId, NavHostFragment.create(tab.graph), tab.name)
        } else {
            transaction.show(host)
        }
        transaction.commit()
        tabSelected(tab)
    }
}
