package unnamed

import java.math.BigDecimal

/** A backend amount as plain digits: no exponent, no trailing zeros; "0" when it is not a number. */
object NumberFormatter {
    @JvmStatic
    fun format(value: String?): String =
        value?.trim()?.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: BigDecimal.ZERO.toPlainString()
}
