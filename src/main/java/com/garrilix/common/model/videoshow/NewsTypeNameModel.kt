package com.garrilix.common.model.videoshow

/** The news channels the backend offers: each tap is a channel's title and its key. */
data class NewsTypeNameModel(val result: Result?) {
    /**
     * tap is null when the backend sends no channels, so callers must check it.
     */
    data class Result(val tap: List<Tap>?) {
        data class Tap(val name: String?, val key: String)
    }
}
