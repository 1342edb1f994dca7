// Stand-in for the outside runtime library: the timestamp type that the model uses, over java.time.
package aws.smithy.kotlin.runtime.time

import java.math.BigDecimal

public data class Instant(val value: java.time.Instant) {
    override fun toString(): String = value.toString()

    public companion object {
        /**
         * Reads epoch seconds as the wire sends them, a whole number or one with a fraction
         * ("1700000000", "1700000000.125").
         */
        public fun fromEpochSeconds(ts: String): Instant {
            val seconds = BigDecimal(ts)
            val whole = seconds.setScale(0, java.math.RoundingMode.FLOOR)
            val nanos = seconds.subtract(whole).movePointRight(9).toLong()
            return Instant(java.time.Instant.ofEpochSecond(whole.longValueExact(), nanos))
        }
    }
}
