/*
 * Identifies the batch load task to resume by its id. The companion invoke configures a new
 * Builder with the caller's block and builds the request from it.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ResumeBatchLoadTaskRequest private constructor(builder: Builder) {
    public val taskId: kotlin.String? = builder.taskId

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ResumeBatchLoadTaskRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var taskId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ResumeBatchLoadTaskRequest = ResumeBatchLoadTaskRequest(this)
    }
}
