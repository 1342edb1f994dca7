/*
 * Input for creating a batch load task: a client token, how source data is found and read, how it
 * maps onto the table, where reports go, the target database and table, and a record version. The
 * companion invoke runs the caller's block on a fresh Builder and then builds it, so
 * CreateBatchLoadTaskRequest { targetTableName = "cpu" } yields a request in one expression.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateBatchLoadTaskRequest private constructor(builder: Builder) {
    public val clientToken: kotlin.String? = builder.clientToken
    public val dataModelConfiguration: DataModelConfiguration? = builder.dataModelConfiguration
    public val dataSourceConfiguration: DataSourceConfiguration? = builder.dataSourceConfiguration
    public val reportConfiguration: ReportConfiguration? = builder.reportConfiguration
    public val targetDatabaseName: kotlin.String? = builder.targetDatabaseName
    public val targetTableName: kotlin.String? = builder.targetTableName
    public val recordVersion: kotlin.Long? = builder.recordVersion

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): CreateBatchLoadTaskRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var clientToken: kotlin.String? = null
        public var dataModelConfiguration: DataModelConfiguration? = null
        public var dataSourceConfiguration: DataSourceConfiguration? = null
        public var reportConfiguration: ReportConfiguration? = null
        public var targetDatabaseName: kotlin.String? = null
        public var targetTableName: kotlin.String? = null
        public var recordVersion: kotlin.Long? = null

        @PublishedApi
        internal constructor()

        /**
         * Builds whatever was set; nothing is required, so an empty block gives a request with
         * every field null.
         */
        @PublishedApi
        internal fun build(): CreateBatchLoadTaskRequest = CreateBatchLoadTaskRequest(this)
    }
}
