package unnamed

/** A companion base that makes one instance with [creator] on first use. */
open class SingletonHolder<T>(private val creator: () -> T) {
    @Volatile
    private var instance: T? = null

    /**
     * Once set, the volatile read skips the lock. The second check under the lock lets creator run
     * only once.
     */
    fun getInstance(): T = instance ?: synchronized(this) {
        instance ?: creator().also { instance = it }
    }
}
