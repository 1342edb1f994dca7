/*
 * Carries the task id returned when a batch load task is created; it stays null if the builder
 * never set it, and only the internal build() makes one.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateBatchLoadTaskResponse private constructor(builder: Builder) {
    public val taskId: kotlin.String? = builder.taskId

    @SdkDsl
    public class Builder {
        public var taskId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateBatchLoadTaskResponse = CreateBatchLoadTaskResponse(this)
    }
}
