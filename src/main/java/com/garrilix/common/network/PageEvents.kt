package com.garrilix.common.network

/** One state of a page's request: its [status], the [data] on success and the [message] of an error. */
class PageEvents<T>(val status: Status, val data: T? = null, val message: String? = null)
