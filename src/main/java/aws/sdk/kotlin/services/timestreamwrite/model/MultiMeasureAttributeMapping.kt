/*
 * Maps one source column to a multi-measure attribute with an optional scalar type. sourceColumn
 * is required, so build() throws unless it was set or correctErrors filled it.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MultiMeasureAttributeMapping private constructor(builder: Builder) {
    public val sourceColumn: kotlin.String = requireNotNull(builder.sourceColumn) { "A non-null value must be provided for sourceColumn" }
    public val targetMultiMeasureAttributeName: kotlin.String? = builder.targetMultiMeasureAttributeName
    /**
     * This uses ScalarMeasureValueType, which, unlike MeasureValueType, has no Multi member.
     */
    public val measureValueType: ScalarMeasureValueType? = builder.measureValueType

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): MultiMeasureAttributeMapping = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var sourceColumn: kotlin.String? = null
        public var targetMultiMeasureAttributeName: kotlin.String? = null
        public var measureValueType: ScalarMeasureValueType? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MultiMeasureAttributeMapping = MultiMeasureAttributeMapping(this)

        internal fun correctErrors(): Builder = apply {
            // An empty string satisfies the constructor's non-null check, and nothing tests
            // whether it is blank.
            if (sourceColumn == null) sourceColumn = ""
        }
    }
}
