/*
 * Returns a page of BatchLoadTask entries plus a nextToken string of the same type as
 * ListBatchLoadTasksRequest.nextToken. Only module code can build it, because there is no
 * companion invoke.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListBatchLoadTasksResponse private constructor(builder: Builder) {
    public val batchLoadTasks: List<BatchLoadTask>? = builder.batchLoadTasks
    public val nextToken: kotlin.String? = builder.nextToken

    @SdkDsl
    public class Builder {
        public var batchLoadTasks: List<BatchLoadTask>? = null
        public var nextToken: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListBatchLoadTasksResponse = ListBatchLoadTasksResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
