package unnamed

import com.brivalio.v.show.ui.fragment.AboutUsFragment

/** Finds a page by its route path, e.g. "/b_video_show/AboutUsFragment". */
class Router private constructor() {

    /**
     * Only these paths resolve. Any other path navigates to null.
     */
    private val routes = mapOf<String, () -> Any>(
        "/b_video_show/AboutUsFragment" to { AboutUsFragment() }
    )

    fun build(path: String) = Postcard(path)

    /**
     * Each navigation call builds a new page; nothing is cached.
     */
    inner class Postcard(val path: String) {
        /** A new instance of the page at [path], or null for an unknown path. */
        fun navigation(): Any? = routes[path]?.invoke()
    }

    companion object {
        private val instance = Router()

        @JvmStatic
        fun getInstance() = instance
    }
}
