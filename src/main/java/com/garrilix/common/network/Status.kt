package com.garrilix.common.network

/** Where a page's request stands: shown by the default page until it succeeds. */
enum class Status {
    /**
     * Only SUCCESS hides the default page. The other three show it.
     */
    LOADING, SUCCESS, EMPTY, ERROR
}
