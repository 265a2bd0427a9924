package unnamed

/** Seconds as "mm:ss". */
object TimeFormatter {
    @JvmStatic
    fun format(seconds: Int): String {
        // Negative input shows as 00:00; minutes are not capped, so 3725 gives "62:05".
        val s = seconds.coerceAtLeast(0)
        return String.format("%02d:%02d", s / 60, s % 60)
    }
}
