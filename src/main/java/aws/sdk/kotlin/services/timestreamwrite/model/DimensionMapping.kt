/*
 * Pairs a source column with a destination column. The companion invoke builds the pair from a
 * Builder that the caller configures.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DimensionMapping private constructor(builder: Builder) {
    public val sourceColumn: kotlin.String? = builder.sourceColumn
    public val destinationColumn: kotlin.String? = builder.destinationColumn

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DimensionMapping = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var sourceColumn: kotlin.String? = null
        public var destinationColumn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DimensionMapping = DimensionMapping(this)

        /**
         * Neither column is required, so there is nothing to default; apply returns the receiver
         * unchanged.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
