/*
 * Wraps a single BatchLoadTaskDescription, which may be null; the builder is internal, so
 * instances come only from build() inside this module or from @PublishedApi inline code.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeBatchLoadTaskResponse private constructor(builder: Builder) {
    public val batchLoadTaskDescription: BatchLoadTaskDescription? = builder.batchLoadTaskDescription

    @SdkDsl
    public class Builder {
        public var batchLoadTaskDescription: BatchLoadTaskDescription? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeBatchLoadTaskResponse = DescribeBatchLoadTaskResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
