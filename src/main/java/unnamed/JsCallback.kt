package unnamed

/** Receives what an H5 page sends to the app through the JS bridge. */
interface JsCallback {
    /**
     * The page decides what it sends, and data may be null.
     */
    fun onCallNative(data: String?)
}
