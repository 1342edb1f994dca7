/*
 * Closed set of enforcement levels for a partition key. Required and Optional stand for the known
 * wire strings, and SdkUnknown holds any other string unchanged.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

public sealed class PartitionKeyEnforcementLevel {
    public abstract val value: kotlin.String

    public object Required : PartitionKeyEnforcementLevel() {
        override val value: kotlin.String = "REQUIRED"
        override fun toString(): kotlin.String = "Required"
    }

    public object Optional : PartitionKeyEnforcementLevel() {
        override val value: kotlin.String = "OPTIONAL"
        override fun toString(): kotlin.String = "Optional"
    }

    public data class SdkUnknown(override val value: kotlin.String) : PartitionKeyEnforcementLevel() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Only an exact match counts, so lower-case "required" yields SdkUnknown("required"),
         * whose value still returns the original text.
         */
        public fun fromValue(value: kotlin.String): PartitionKeyEnforcementLevel = when (value) {
            "REQUIRED" -> Required
            "OPTIONAL" -> Optional
            else -> SdkUnknown(value)
        }
    }
}
