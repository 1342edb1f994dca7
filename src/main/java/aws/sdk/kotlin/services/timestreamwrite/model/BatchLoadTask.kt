/*
 * Holds one batch load task as read-only properties copied from a Builder at construction, so
 * later changes to the builder do not reach a built object. Builder() and build() are internal
 * with @PublishedApi, so outside this module only public inline functions can create one. Every
 * property may be null.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchLoadTask private constructor(builder: Builder) {
    public val taskId: kotlin.String? = builder.taskId
    public val taskStatus: BatchLoadStatus? = builder.taskStatus
    public val databaseName: kotlin.String? = builder.databaseName
    public val tableName: kotlin.String? = builder.tableName
    public val creationTime: aws.smithy.kotlin.runtime.time.Instant? = builder.creationTime
    public val lastUpdatedTime: aws.smithy.kotlin.runtime.time.Instant? = builder.lastUpdatedTime
    public val resumableUntil: aws.smithy.kotlin.runtime.time.Instant? = builder.resumableUntil

    @SdkDsl
    public class Builder {
        public var taskId: kotlin.String? = null
        public var taskStatus: BatchLoadStatus? = null
        public var databaseName: kotlin.String? = null
        public var tableName: kotlin.String? = null
        public var creationTime: aws.smithy.kotlin.runtime.time.Instant? = null
        public var lastUpdatedTime: aws.smithy.kotlin.runtime.time.Instant? = null
        public var resumableUntil: aws.smithy.kotlin.runtime.time.Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): BatchLoadTask = BatchLoadTask(this)

        /**
         * Returns the same builder unchanged; no field here has a fallback value.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
