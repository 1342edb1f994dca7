/*
 * Models the batch load data format as known wire strings plus SdkUnknown, which keeps any
 * unrecognised string so value returns it unchanged.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

public sealed class BatchLoadDataFormat {
    public abstract val value: String

    public object Csv : BatchLoadDataFormat() {
        override val value: String = "CSV"
        override fun toString(): String = "Csv"
    }

    public data class SdkUnknown(override val value: String) : BatchLoadDataFormat() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "csv" yields SdkUnknown("csv") rather than Csv.
         */
        public fun fromValue(value: String): BatchLoadDataFormat = when (value) {
            "CSV" -> Csv
            else -> SdkUnknown(value)
        }

        public fun values(): List<BatchLoadDataFormat> = values

        private val values: List<BatchLoadDataFormat> by lazy { listOf(
            Csv,
        ) }
    }
}
