/*
 * Describes one named measure value as a string plus its MeasureValueType. The companion invoke
 * assembles it from a Builder that the caller configures.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MeasureValue private constructor(builder: Builder) {
    public val name: kotlin.String? = builder.name
    /**
     * The value is kept as a String for every type, and nothing here parses it or checks it
     * against type.
     */
    public val value: kotlin.String? = builder.value
    public val type: MeasureValueType? = builder.type

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): MeasureValue = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var name: kotlin.String? = null
        public var value: kotlin.String? = null
        public var type: MeasureValueType? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MeasureValue = MeasureValue(this)
    }
}
