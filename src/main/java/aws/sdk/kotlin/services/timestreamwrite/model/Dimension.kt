/*
 * Describes one dimension as a name, a value and an optional DimensionValueType. The companion
 * invoke runs the caller's block on a Builder and builds the dimension from it.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Dimension private constructor(builder: Builder) {
    public val name: kotlin.String? = builder.name
    public val value: kotlin.String? = builder.value
    /**
     * Stays null when unset, because build() neither checks nor fills it.
     */
    public val dimensionValueType: DimensionValueType? = builder.dimensionValueType

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Dimension = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var name: kotlin.String? = null
        public var value: kotlin.String? = null
        public var dimensionValueType: DimensionValueType? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Dimension = Dimension(this)
    }
}
