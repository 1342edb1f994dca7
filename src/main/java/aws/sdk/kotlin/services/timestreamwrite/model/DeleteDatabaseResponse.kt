/*
 * A response with no properties; its companion invoke lets callers build one from an empty block,
 * and correctErrors changes nothing.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteDatabaseResponse private constructor(builder: Builder) {

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteDatabaseResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteDatabaseResponse = DeleteDatabaseResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
