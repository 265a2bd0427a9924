package unnamed

/**
 * The app's queue of popups: popups wait here while a page plays something over them and are shown
 * together when it is done; the showing ones can be closed at once.
 */
class PopupManager private constructor() {
    private val pending = ArrayList<() -> Unit>()
    private val showing = ArrayList<() -> Unit>()

    /** Shows every popup that waits, in the order they came. */
    fun showPending() {
        // Copied and cleared before any popup runs, so a popup queued while these show waits for
        // the next call.
        val waiting = ArrayList(pending)
        pending.clear()
        waiting.forEach { it() }
    }

    /** Closes every popup on screen. */
    fun dismissAll() {
        // Copied and cleared first, so closers added while these run are kept for the next call.
        val open = ArrayList(showing)
        showing.clear()
        open.forEach { it() }
    }

    /** Forgets all popups, waiting or showing. */
    fun clear() {
        // Nothing is run here: popups on screen stay open, but dismissAll can no longer close
        // them.
        pending.clear()
        showing.clear()
    }

    companion object {
        private val instance = PopupManager()

        @JvmStatic
        fun getInstance(): PopupManager = instance
    }
}
