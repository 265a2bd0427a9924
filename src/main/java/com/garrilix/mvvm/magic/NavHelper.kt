package com.garrilix.mvvm.magic

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Switches the pages of [containerId] by key: a tab's fragment is made from its class on its first
 * selection and then only shown or hidden, so every selected tab stays alive.
 */
class NavHelper<T>(
    private val context: FragmentActivity?,
    private val containerId: Int,
    private val fragmentManager: FragmentManager,
    private val listener: OnTabChangedListener<T>
) {
    private val tabs = HashMap<Int, Tab<T>>()
    private var currentTab: Tab<T>? = null

    fun add(key: Int, tab: Tab<T>): NavHelper<T> {
        // A key that is already present replaces its earlier tab.
        tabs[key] = tab
        return this
    }

    fun selectTab(key: Int) {
        // An unknown key does nothing.
        val tab = tabs[key] ?: return
        val oldTab = currentTab
        // Reselecting the current tab does nothing, and the listener is not told.
        if (oldTab === tab) return
        val transaction = fragmentManager.beginTransaction()
        oldTab?.fragment?.let { transaction.hide(it) }
        val fragment = tab.fragment
        if (fragment == null) {
            // The class needs a public no-argument constructor, or newInstance throws.
            val created = tab.fragmentClass.newInstance() as Fragment
            tab.fragment = created
            // Tagged by class name, so two tabs of one class share a tag.
            transaction.add(containerId, created, tab.fragmentClass.name)
        } else {
            transaction.show(fragment)
        }
        // commit runs later, but currentTab and the listener change at once.
        transaction.commit()
        currentTab = tab
        listener.onTabChanged(oldTab, tab)
    }

    class Tab<T>(val fragmentClass: Class<*>, val extra: T) {
        var fragment: Fragment? = null
    }

    interface OnTabChangedListener<T> {
        fun onTabChanged(fromTabEntity: Tab<T>?, toTabEntity: Tab<T>?)
    }
}
