/*
 * Closed set of partition key kinds, either Dimension or Measure. SdkUnknown keeps any
 * unrecognized wire string so that value can return it unchanged.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

public sealed class PartitionKeyType {
    public abstract val value: kotlin.String

    /**
     * Inside PartitionKeyType, this nested object shadows the Dimension model class, so code here
     * must qualify that class by package to reach it.
     */
    public object Dimension : PartitionKeyType() {
        override val value: kotlin.String = "DIMENSION"
        override fun toString(): kotlin.String = "Dimension"
    }

    public object Measure : PartitionKeyType() {
        override val value: kotlin.String = "MEASURE"
        override fun toString(): kotlin.String = "Measure"
    }

    public data class SdkUnknown(override val value: kotlin.String) : PartitionKeyType() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        public fun fromValue(value: kotlin.String): PartitionKeyType = when (value) {
            "DIMENSION" -> Dimension
            "MEASURE" -> Measure
            else -> SdkUnknown(value)
        }
    }
}
