/*
 * Hosts a two-tab bottom navigation whose tabs each load their own navigation graph into the
 * container given by containerId, with switching done by the inherited selectTab. When the view is
 * created the first tab is selected. After that, each tap on the bar disables every menu item for
 * 600 ms and switches tabs only when the tapped tab differs from selectedTab. The class also lets
 * other code hide or show the bar, and it asks MainActivity to check the notification permission
 * each time it resumes.
 */
package com.veltemex.app.presentation.fragments.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import com.google.android.material.navigation.NavigationBarView
import com.veltemex.app.R
import com.veltemex.app.additional.BottomViewHideable
import com.veltemex.app.additional.TabNavigationFragment
import com.veltemex.app.databinding.FragmentHomeBinding
import com.veltemex.app.presentation.activity.MainActivity

class HomeFragment :
    TabNavigationFragment(R.layout.fragment_home),
    BottomViewHideable {
    /**
     * Lazy because getString needs the fragment to be attached to a context, and the list index is
     * what the listener's item IDs map to: 0 is the map graph and 1 is the settings graph.
     */
    override val tabs by lazy {
        listOf(
            Tab(getString(R.string.menu_main_members), R.navigation.nav_location),
            Tab(getString(R.string.menu_main_setting), R.navigation.nav_settings),
        )
    }

    override val containerId: Int = R.id.navHomeHostFragment
    /**
     * Kept current through tabSelected and read by the item listener to skip re-selecting the tab
     * already shown.
     */
    private lateinit var selectedTab: Tab

    override fun tabSelected(tab: Tab) {
        selectedTab = tab
    }

    private lateinit var binding: FragmentHomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHomeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Dropping the inset listener and zeroing the padding keeps the bar from adding system-bar
        // insets as its own padding.
        binding.mainBottomNav.setOnApplyWindowInsetsListener(null)
        binding.mainBottomNav.setPadding(0, 0, 0, 0)

        // Assigned before the listener exists, so the first tap always has a tab to compare
        // against.
        selectedTab = tabs[0]
        selectTab(tabs[0])
        binding.mainBottomNav.setOnItemSelectedListener(
            NavigationBarView.OnItemSelectedListener {
                // Block repeated taps while the tab switch is in progress
                val menu: Menu = binding.mainBottomNav.menu
                val size = menu.size()
                for (i in 0 until size) {
                    val item = menu.getItem(i)
                    item.isEnabled = false
                }
                // Posted on the main looper so the 600 ms re-enable runs on the UI thread that
                // owns the menu.
                Handler(Looper.getMainLooper()).postDelayed({
                    val menu: Menu = binding.mainBottomNav.menu
                    val size = menu.size()
                    for (i in 0 until size) {
                        val item = menu.getItem(i)
                        item.isEnabled = true
                    }
                }, 600L)

                // A tap on map while the first tab is showing only goes through the disable and
                // re-enable cycle. Any item ID other than map or settings returns false, so the
                // bar does not mark it as selected.
                when (it.itemId) {
                    R.id.map -> {
                        // Tabs are compared by name, so two Tab instances with the same name count
                        // as already selected.
                        if (selectedTab.name != tabs[0].name) {
                            selectTab(tabs[0])
                        }
                    }

                    R.id.settings -> {
                        if (selectedTab.name != tabs[1].name) {
                            selectTab(tabs[1])
                        }
                    }

                    else -> return@OnItemSelectedListener false
                }

                return@OnItemSelectedListener true
            },
        )
    }

    /**
     * This runs on every resume, not only the first, so the permission check repeats after the
     * user returns from elsewhere.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.let { activity ->
            activity.checkNotificationsPermission()
        }
    }

    override fun hide() {
        // GONE rather than INVISIBLE, so the bar gives up its layout space while hidden.
        binding.mainBottomNav.visibility = View.GONE
    }

    override fun show() {
        binding.mainBottomNav.visibility = View.VISIBLE
    }
}
