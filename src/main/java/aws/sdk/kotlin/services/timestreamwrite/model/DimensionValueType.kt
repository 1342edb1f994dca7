/*
 * Models the dimension value type as a closed set. Varchar stands for the one known wire string,
 * and SdkUnknown holds any other string, so unlisted values still survive a round trip through
 * value.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

public sealed class DimensionValueType {
    public abstract val value: kotlin.String

    public object Varchar : DimensionValueType() {
        override val value: kotlin.String = "VARCHAR"
        override fun toString(): kotlin.String = "Varchar"
    }

    public data class SdkUnknown(override val value: kotlin.String) : DimensionValueType() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "varchar" becomes SdkUnknown("varchar").
         */
        public fun fromValue(value: kotlin.String): DimensionValueType = when (value) {
            "VARCHAR" -> Varchar
            else -> SdkUnknown(value)
        }
    }
}
