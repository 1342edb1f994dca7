/*
 * Holds an optional list of PartitionKey entries as the composite partition key. The companion
 * invoke builds it from a Builder the caller configures.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Schema private constructor(builder: Builder) {
    public val compositePartitionKey: List<PartitionKey>? = builder.compositePartitionKey

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Schema = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var compositePartitionKey: List<PartitionKey>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Schema = Schema(this)

        /**
         * No field is required, so the builder comes back unchanged.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
