/*
 * Describes how a source column maps to a measure, with a required MeasureValueType and optional
 * multi-measure attribute mappings. The companion invoke configures a Builder, and build() copies
 * its fields but fails if the type is missing.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MixedMeasureMapping private constructor(builder: Builder) {
    public val measureName: kotlin.String? = builder.measureName
    public val sourceColumn: kotlin.String? = builder.sourceColumn
    public val targetMeasureName: kotlin.String? = builder.targetMeasureName
    /**
     * If the builder's measureValueType is still null at build(), requireNotNull throws
     * IllegalArgumentException with this message.
     */
    public val measureValueType: MeasureValueType = requireNotNull(builder.measureValueType) { "A non-null value must be provided for measureValueType" }
    public val multiMeasureAttributeMappings: List<MultiMeasureAttributeMapping>? = builder.multiMeasureAttributeMappings

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): MixedMeasureMapping = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var measureName: kotlin.String? = null
        public var sourceColumn: kotlin.String? = null
        public var targetMeasureName: kotlin.String? = null
        public var measureValueType: MeasureValueType? = null
        public var multiMeasureAttributeMappings: List<MultiMeasureAttributeMapping>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MixedMeasureMapping = MixedMeasureMapping(this)

        internal fun correctErrors(): Builder = apply {
            // Substitutes SdkUnknown("no value provided"), so a later build() passes the
            // requireNotNull check instead of throwing.
            if (measureValueType == null) measureValueType = MeasureValueType.SdkUnknown("no value provided")
        }
    }
}
