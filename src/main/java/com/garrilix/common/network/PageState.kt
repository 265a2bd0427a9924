package com.garrilix.common.network

/** A page whose default (loading/empty/error) page can ask it to load again. */
interface PageState {
    /**
     * Called by the default page when it asks for the request to run again.
     */
    fun reloadData()
}
