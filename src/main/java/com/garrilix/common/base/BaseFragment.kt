package com.garrilix.common.base

import androidx.fragment.app.Fragment

/**
 * A plain page fragment. [onVisible] runs each time the page comes into view (resumed while not
 * hidden, or shown again while resumed); pages set their status bar in [setupStatusBar].
 */
open class BaseFragment : Fragment() {

    open fun setupStatusBar() {}

    open fun onVisible() {}

    override fun onResume() {
        super.onResume()
        // A hidden fragment's resume is skipped; onHiddenChanged calls onVisible once the page is
        // shown.
        if (!isHidden) onVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a page that is not resumed waits for onResume, so onVisible runs once per
        // appearance.
        if (!hidden && isResumed) onVisible()
    }

    /** True once the page has left its activity. */
    fun isInvalid(): Boolean = activity == null || !isAdded || isDetached
}
