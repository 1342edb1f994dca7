/*
 * Asks for one page of batch load tasks, optionally filtered by status. The companion invoke
 * configures a Builder with the caller's block, and build() copies its three nullable fields.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListBatchLoadTasksRequest private constructor(builder: Builder) {
    public val nextToken: kotlin.String? = builder.nextToken
    /**
     * No range check happens here, so any Int, including zero or a negative number, passes through
     * as set.
     */
    public val maxResults: kotlin.Int? = builder.maxResults
    public val taskStatus: BatchLoadStatus? = builder.taskStatus

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ListBatchLoadTasksRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var nextToken: kotlin.String? = null
        public var maxResults: kotlin.Int? = null
        public var taskStatus: BatchLoadStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListBatchLoadTasksRequest = ListBatchLoadTasksRequest(this)
    }
}
