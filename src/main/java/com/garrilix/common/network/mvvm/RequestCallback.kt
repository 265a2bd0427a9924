package com.garrilix.common.network.mvvm

/** The two outcomes of a request: its data (null when the answer carries none) or the error. */
class RequestCallback<T>(val onSuccess: (T?) -> Unit, val onError: (RequestError) -> Unit) {

    /**
     * Has the shape of ApiRequest.post's onError, so callers pass callback::fail.
     */
    fun fail(code: Int, msg: String) = onError(RequestError(code, msg))
}

class RequestError(val code: Int, val errorMessage: String?)
