/*
 * Enumerates measure value types as a sealed class. Six singleton objects cover the known wire
 * strings and SdkUnknown covers anything else; fromValue turns a wire string into an instance, and
 * value gives the string back.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

public sealed class MeasureValueType {
    /**
     * This is the exact wire string, while toString returns the Kotlin-style name. For example,
     * Bigint.value is "BIGINT" but Bigint.toString() is "Bigint".
     */
    public abstract val value: kotlin.String

    public object Double : MeasureValueType() {
        override val value: kotlin.String = "DOUBLE"
        override fun toString(): kotlin.String = "Double"
    }

    public object Bigint : MeasureValueType() {
        override val value: kotlin.String = "BIGINT"
        override fun toString(): kotlin.String = "Bigint"
    }

    public object Varchar : MeasureValueType() {
        override val value: kotlin.String = "VARCHAR"
        override fun toString(): kotlin.String = "Varchar"
    }

    public object Boolean : MeasureValueType() {
        override val value: kotlin.String = "BOOLEAN"
        override fun toString(): kotlin.String = "Boolean"
    }

    public object Timestamp : MeasureValueType() {
        override val value: kotlin.String = "TIMESTAMP"
        override fun toString(): kotlin.String = "Timestamp"
    }

    public object Multi : MeasureValueType() {
        override val value: kotlin.String = "MULTI"
        override fun toString(): kotlin.String = "Multi"
    }

    /**
     * This is a data class, so two SdkUnknown instances holding the same string are equal.
     */
    public data class SdkUnknown(override val value: kotlin.String) : MeasureValueType() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "double" falls to the else branch as
         * SdkUnknown("double").
         */
        public fun fromValue(value: kotlin.String): MeasureValueType = when (value) {
            "DOUBLE" -> Double
            "BIGINT" -> Bigint
            "VARCHAR" -> Varchar
            "BOOLEAN" -> Boolean
            "TIMESTAMP" -> Timestamp
            "MULTI" -> Multi
            else -> SdkUnknown(value)
        }
    }
}
