package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Runtime summary metrics for a Timestream batch load task.
 */
public class BatchLoadProgressReport private constructor(builder: Builder) {
    /**
     * The number of bytes of incoming data that have been processed so far.
     */
    public val bytesMetered: kotlin.Long = builder.bytesMetered
    /**
     * The number of files that failed because of a failure to read from source or write to the target.
     */
    public val fileFailures: kotlin.Long = builder.fileFailures
    /**
     * The number of records that failed due to schema mismatch, data type mismatch, timestamps outside of memory or
     * magnetic store retention period, and so on.
     */
    public val parseFailures: kotlin.Long = builder.parseFailures
    /**
     * The number of records that failed due to having invalid measurement name, dimension names, or dimension values,
     * measurement value, timestamps and versions, and so on.
     */
    public val recordIngestionFailures: kotlin.Long = builder.recordIngestionFailures
    /**
     * The number of records that have been successfully ingested.
     */
    public val recordsIngested: kotlin.Long = builder.recordsIngested
    /**
     * The number of records that have been processed so far.
     */
    public val recordsProcessed: kotlin.Long = builder.recordsProcessed

    /**
     * Builds a report from a DSL block. Counters the block leaves unset stay at 0.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): BatchLoadProgressReport = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("BatchLoadProgressReport(")
        append("bytesMetered=${ bytesMetered },")
        append("fileFailures=${ fileFailures },")
        append("parseFailures=${ parseFailures },")
        append("recordIngestionFailures=${ recordIngestionFailures },")
        append("recordsIngested=${ recordsIngested },")
        append("recordsProcessed=${ recordsProcessed }")
        append(")")
    }

    /**
     * Folds the six counters in the same order that equals compares them, using the usual
     * multiply-by-31 step. Reports that are equal therefore always hash equally.
     */
    override fun hashCode(): Int {
        var result = bytesMetered.hashCode()
        result = 31 * result + (fileFailures.hashCode())
        result = 31 * result + (parseFailures.hashCode())
        result = 31 * result + (recordIngestionFailures.hashCode())
        result = 31 * result + (recordsIngested.hashCode())
        result = 31 * result + (recordsProcessed.hashCode())
        return result
    }

    /**
     * Equality compares all six counters by value, so two reports built separately with the same
     * numbers are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BatchLoadProgressReport

        if (bytesMetered != other.bytesMetered) return false
        if (fileFailures != other.fileFailures) return false
        if (parseFailures != other.parseFailures) return false
        if (recordIngestionFailures != other.recordIngestionFailures) return false
        if (recordsIngested != other.recordsIngested) return false
        if (recordsProcessed != other.recordsProcessed) return false

        return true
    }

    /**
     * Seeds a builder with this report's values and then applies block. With the default empty
     * block, the result equals this report.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): BatchLoadProgressReport = Builder(this).apply(block).build()
    /**
     * Every counter defaults to 0L rather than null, so a counter that is never set reads as zero.
     */
    @SdkDsl
    public class Builder {
        /**
         * The number of bytes of incoming data that have been processed so far.
         */
        public var bytesMetered: kotlin.Long = 0L
        /**
         * The number of files that failed because of a failure to read from source or write to the target.
         */
        public var fileFailures: kotlin.Long = 0L
        /**
         * The number of records that failed due to schema mismatch, data type mismatch, timestamps outside of memory or
         * magnetic store retention period, and so on.
         */
        public var parseFailures: kotlin.Long = 0L
        /**
         * The number of records that failed due to having invalid measurement name, dimension names, or dimension values,
         * measurement value, timestamps and versions, and so on.
         */
        public var recordIngestionFailures: kotlin.Long = 0L
        /**
         * The number of records that have been successfully ingested.
         */
        public var recordsIngested: kotlin.Long = 0L
        /**
         * The number of records that have been processed so far.
         */
        public var recordsProcessed: kotlin.Long = 0L

        @PublishedApi
        internal constructor()

        // This constructor must copy every field. A field missing here would silently reset to 0
        // in copy().
        @PublishedApi
        internal constructor(x: BatchLoadProgressReport) : this() {
            this.bytesMetered = x.bytesMetered
            this.fileFailures = x.fileFailures
            this.parseFailures = x.parseFailures
            this.recordIngestionFailures = x.recordIngestionFailures
            this.recordsIngested = x.recordsIngested
            this.recordsProcessed = x.recordsProcessed
        }

        @PublishedApi
        internal fun build(): BatchLoadProgressReport = BatchLoadProgressReport(this)

        // There is nothing to correct, because every counter is a non-null Long that already
        // defaults to 0.
        internal fun correctErrors(): Builder = apply {
        }
    }
}
