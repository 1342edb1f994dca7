/*
 * Counts ingested records in total and per store. All three counts are required, so build() throws
 * unless each one is set or correctErrors has filled it. There is no companion invoke, so only
 * module code builds it.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class RecordsIngested private constructor(builder: Builder) {
    public val total: kotlin.Int = requireNotNull(builder.total) { "A non-null value must be provided for total" }
    public val memoryStore: kotlin.Int = requireNotNull(builder.memoryStore) { "A non-null value must be provided for memoryStore" }
    public val magneticStore: kotlin.Int = requireNotNull(builder.magneticStore) { "A non-null value must be provided for magneticStore" }

    @SdkDsl
    public class Builder {
        public var total: kotlin.Int? = null
        public var memoryStore: kotlin.Int? = null
        public var magneticStore: kotlin.Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): RecordsIngested = RecordsIngested(this)

        internal fun correctErrors(): Builder = apply {
            // Missing counts become 0, so a builder with none set builds as 0, 0, 0. Nothing
            // checks that total equals memoryStore plus magneticStore.
            if (total == null) total = 0
            if (memoryStore == null) memoryStore = 0
            if (magneticStore == null) magneticStore = 0
        }
    }
}
