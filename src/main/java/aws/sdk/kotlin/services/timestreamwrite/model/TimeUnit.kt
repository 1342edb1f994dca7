/*
 * Maps time unit strings to singleton objects and keeps unrecognised strings in SdkUnknown, so
 * reading DataModel.timeUnit does not fail on a new value.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

public sealed class TimeUnit {
    public abstract val value: kotlin.String

    public object Milliseconds : TimeUnit() {
        override val value: kotlin.String = "MILLISECONDS"
        override fun toString(): kotlin.String = "Milliseconds"
    }

    public object Seconds : TimeUnit() {
        override val value: kotlin.String = "SECONDS"
        override fun toString(): kotlin.String = "Seconds"
    }

    public object Microseconds : TimeUnit() {
        override val value: kotlin.String = "MICROSECONDS"
        override fun toString(): kotlin.String = "Microseconds"
    }

    public object Nanoseconds : TimeUnit() {
        override val value: kotlin.String = "NANOSECONDS"
        override fun toString(): kotlin.String = "Nanoseconds"
    }

    /**
     * Because this is a data class, two SdkUnknown values holding the same string are equal even
     * though they are separate instances; the named units are objects and compare by identity.
     */
    public data class SdkUnknown(override val value: kotlin.String) : TimeUnit() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Case-sensitive: "SECONDS" yields Seconds, while "Seconds" (the toString form) yields
         * SdkUnknown("Seconds"). A round trip must therefore go through value, not toString().
         */
        public fun fromValue(value: kotlin.String): TimeUnit = when (value) {
            "MILLISECONDS" -> Milliseconds
            "SECONDS" -> Seconds
            "MICROSECONDS" -> Microseconds
            "NANOSECONDS" -> Nanoseconds
            else -> SdkUnknown(value)
        }
    }
}
