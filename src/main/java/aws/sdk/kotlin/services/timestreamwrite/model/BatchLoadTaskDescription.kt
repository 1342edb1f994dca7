/*
 * Describes a batch load task in full: its identity and status, where its data comes from, how it
 * is modelled, where reports go, its target table and its times. Each property is copied once from
 * the Builder in the private constructor. None is required, so any of them, errorMessage included,
 * may be null. Only build(), internal with @PublishedApi, calls that constructor.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchLoadTaskDescription private constructor(builder: Builder) {
    public val taskId: kotlin.String? = builder.taskId
    public val errorMessage: kotlin.String? = builder.errorMessage
    public val dataSourceConfiguration: DataSourceConfiguration? = builder.dataSourceConfiguration
    public val progressReport: BatchLoadProgressReport? = builder.progressReport
    public val reportConfiguration: ReportConfiguration? = builder.reportConfiguration
    public val dataModelConfiguration: DataModelConfiguration? = builder.dataModelConfiguration
    public val targetDatabaseName: kotlin.String? = builder.targetDatabaseName
    public val targetTableName: kotlin.String? = builder.targetTableName
    public val taskStatus: BatchLoadStatus? = builder.taskStatus
    /**
     * Kept as Long, so a value above Int.MAX_VALUE, such as 3000000000, fits.
     */
    public val recordVersion: kotlin.Long? = builder.recordVersion
    public val creationTime: aws.smithy.kotlin.runtime.time.Instant? = builder.creationTime
    public val lastUpdatedTime: aws.smithy.kotlin.runtime.time.Instant? = builder.lastUpdatedTime
    public val resumableUntil: aws.smithy.kotlin.runtime.time.Instant? = builder.resumableUntil

    @SdkDsl
    public class Builder {
        public var taskId: kotlin.String? = null
        public var errorMessage: kotlin.String? = null
        public var dataSourceConfiguration: DataSourceConfiguration? = null
        public var progressReport: BatchLoadProgressReport? = null
        public var reportConfiguration: ReportConfiguration? = null
        public var dataModelConfiguration: DataModelConfiguration? = null
        public var targetDatabaseName: kotlin.String? = null
        public var targetTableName: kotlin.String? = null
        public var taskStatus: BatchLoadStatus? = null
        public var recordVersion: kotlin.Long? = null
        public var creationTime: aws.smithy.kotlin.runtime.time.Instant? = null
        public var lastUpdatedTime: aws.smithy.kotlin.runtime.time.Instant? = null
        public var resumableUntil: aws.smithy.kotlin.runtime.time.Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): BatchLoadTaskDescription = BatchLoadTaskDescription(this)

        /**
         * Applies no defaults, so a description with every field still null builds without error.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
