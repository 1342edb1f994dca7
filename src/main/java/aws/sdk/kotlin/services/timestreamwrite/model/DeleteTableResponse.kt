/*
 * A response with no properties, which deleteTable returns; only the internal build() can create
 * one.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteTableResponse private constructor(builder: Builder) {

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteTableResponse = DeleteTableResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
