/*
 * Has no fields, so a built instance only marks that the call returned. Only module code can reach
 * its Builder.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ResumeBatchLoadTaskResponse private constructor(builder: Builder) {

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ResumeBatchLoadTaskResponse = ResumeBatchLoadTaskResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
