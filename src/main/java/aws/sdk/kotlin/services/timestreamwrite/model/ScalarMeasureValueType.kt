/*
 * Enumerates scalar measure types as a sealed class. Its five singleton objects match
 * MeasureValueType without Multi, and SdkUnknown covers other strings; fromValue converts a wire
 * string, and value converts back.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

public sealed class ScalarMeasureValueType {
    /**
     * Each object's value is its upper-case wire string, while toString gives the Kotlin name. For
     * example, Timestamp prints "Timestamp" but has the value "TIMESTAMP".
     */
    public abstract val value: kotlin.String

    public object Double : ScalarMeasureValueType() {
        override val value: kotlin.String = "DOUBLE"
        override fun toString(): kotlin.String = "Double"
    }

    public object Bigint : ScalarMeasureValueType() {
        override val value: kotlin.String = "BIGINT"
        override fun toString(): kotlin.String = "Bigint"
    }

    public object Boolean : ScalarMeasureValueType() {
        override val value: kotlin.String = "BOOLEAN"
        override fun toString(): kotlin.String = "Boolean"
    }

    public object Varchar : ScalarMeasureValueType() {
        override val value: kotlin.String = "VARCHAR"
        override fun toString(): kotlin.String = "Varchar"
    }

    public object Timestamp : ScalarMeasureValueType() {
        override val value: kotlin.String = "TIMESTAMP"
        override fun toString(): kotlin.String = "Timestamp"
    }

    public data class SdkUnknown(override val value: kotlin.String) : ScalarMeasureValueType() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * "MULTI" is not listed, so fromValue("MULTI") returns SdkUnknown("MULTI") here, although
         * MeasureValueType.fromValue maps it to Multi.
         */
        public fun fromValue(value: kotlin.String): ScalarMeasureValueType = when (value) {
            "DOUBLE" -> Double
            "BIGINT" -> Bigint
            "BOOLEAN" -> Boolean
            "VARCHAR" -> Varchar
            "TIMESTAMP" -> Timestamp
            else -> SdkUnknown(value)
        }
    }
}
