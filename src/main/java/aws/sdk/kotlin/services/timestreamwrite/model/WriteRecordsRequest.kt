/*
 * Input for writing a batch of records into one table, built through the companion's invoke.
 * commonAttributes is a single Record that sits alongside the records list.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class WriteRecordsRequest private constructor(builder: Builder) {
    public val databaseName: kotlin.String? = builder.databaseName
    public val tableName: kotlin.String? = builder.tableName
    public val commonAttributes: Record? = builder.commonAttributes
    /**
     * The list is kept by reference, and this class accepts an empty or null list without checks.
     */
    public val records: List<Record>? = builder.records

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): WriteRecordsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var databaseName: kotlin.String? = null
        public var tableName: kotlin.String? = null
        public var commonAttributes: Record? = null
        public var records: List<Record>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): WriteRecordsRequest = WriteRecordsRequest(this)
    }
}
