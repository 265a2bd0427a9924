package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/**
 * Sets the layout manager and adapter of a list; [isScroll] false turns off its nested scrolling,
 * so a list inside a scrolling page moves with the page.
 */
fun RecyclerView.init(
    layoutManager: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    // Adapter changes won't measure the list again, so its size must not depend on its items.
    setHasFixedSize(true)
    adapter = bindAdapter
    // false lets the list move with an outer scrolling page.
    isNestedScrollingEnabled = isScroll
    return this
}
