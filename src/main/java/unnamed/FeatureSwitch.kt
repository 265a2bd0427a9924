package unnamed

/**
 * Server-set feature switches by key. A switch is off unless set: "1" on, "2" on and overridden,
 * "3" on with the alternative.
 */
object FeatureSwitch {
    @JvmStatic
    val switches = HashMap<String, String>()

    @JvmStatic
    fun isEnabled(key: String): Boolean = switches[key].let { it != null && it != "0" }

    @JvmStatic
    fun isOverride(key: String): Boolean = switches[key] == "2"

    @JvmStatic
    fun isAlternative(key: String): Boolean = switches[key] == "3"
}
