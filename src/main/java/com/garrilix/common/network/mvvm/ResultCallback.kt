package com.garrilix.common.network.mvvm

/** A request's data handler (null when the answer carries none); a failure is only dropped. */
class ResultCallback<T>(val onSuccess: (T?) -> Unit)

/** A request's data handler and its failure handler. */
typealias RequestManagerFailKT<T> = RequestCallback<T>

/** A failed request as a page's result LiveData carries it: the request's type and the message. */
class ApiResult<T> {
    /**
     * Zero unless set. It tells which of the page's requests failed.
     */
    var requestType: Int = 0
    var errMsg: String = ""
}
