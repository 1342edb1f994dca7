/*
 * Holds how long data stays in the memory store, in hours, and in the magnetic store, in days.
 * Both periods are required Long values, and build() throws IllegalArgumentException when either
 * one is null.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class RetentionProperties private constructor(builder: Builder) {
    public val memoryStoreRetentionPeriodInHours: kotlin.Long = requireNotNull(builder.memoryStoreRetentionPeriodInHours) { "A non-null value must be provided for memoryStoreRetentionPeriodInHours" }
    public val magneticStoreRetentionPeriodInDays: kotlin.Long = requireNotNull(builder.magneticStoreRetentionPeriodInDays) { "A non-null value must be provided for magneticStoreRetentionPeriodInDays" }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RetentionProperties = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var memoryStoreRetentionPeriodInHours: kotlin.Long? = null
        public var magneticStoreRetentionPeriodInDays: kotlin.Long? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): RetentionProperties = RetentionProperties(this)

        internal fun correctErrors(): Builder = apply {
            // Missing periods default to 0L. For example, a builder with only the hours set to 24
            // builds as 24 hours and 0 days rather than failing.
            if (memoryStoreRetentionPeriodInHours == null) memoryStoreRetentionPeriodInHours = 0L
            if (magneticStoreRetentionPeriodInDays == null) magneticStoreRetentionPeriodInDays = 0L
        }
    }
}
