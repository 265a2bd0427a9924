package unnamed

/** Mainland mobile numbers: 11 digits, 1 then 3–9. */
object PhoneValidator {
    private val mobile = Regex("1[3-9]\\d{9}")

    /**
     * The whole string must match, so spaces or a +86 prefix fail.
     */
    fun isValid(phone: String) = mobile.matches(phone)
}
