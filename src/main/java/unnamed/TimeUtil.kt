/*
 * Returns the wall-clock time in milliseconds since the epoch, which jumps if the device clock is
 * changed.
 */
package unnamed

object TimeUtil {
    fun currentTimeMillis() = System.currentTimeMillis()
}
