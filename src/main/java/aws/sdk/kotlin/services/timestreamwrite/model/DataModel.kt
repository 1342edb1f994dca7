/*
 * Maps source columns onto a table: the time column and its unit, dimension mappings, multi or
 * mixed measure mappings, and a measure name column. dimensionMappings is the only required
 * property and is checked when the constructor runs.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DataModel private constructor(builder: Builder) {
    public val timeColumn: kotlin.String? = builder.timeColumn
    public val timeUnit: TimeUnit? = builder.timeUnit
    /**
     * requireNotNull throws IllegalArgumentException with this message while the builder still
     * holds null, so DataModel { } fails at build time.
     */
    public val dimensionMappings: List<DimensionMapping> = requireNotNull(builder.dimensionMappings) { "A non-null value must be provided for dimensionMappings" }
    public val multiMeasureMappings: MultiMeasureMappings? = builder.multiMeasureMappings
    public val mixedMeasureMappings: List<MixedMeasureMapping>? = builder.mixedMeasureMappings
    public val measureNameColumn: kotlin.String? = builder.measureNameColumn

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DataModel = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var timeColumn: kotlin.String? = null
        public var timeUnit: TimeUnit? = null
        public var dimensionMappings: List<DimensionMapping>? = null
        public var multiMeasureMappings: MultiMeasureMappings? = null
        public var mixedMeasureMappings: List<MixedMeasureMapping>? = null
        public var measureNameColumn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DataModel = DataModel(this)

        internal fun correctErrors(): Builder = apply {
            // An empty list lets a builder with no dimension mappings pass the check above: after
            // this step, build() gives dimensionMappings = [] instead of throwing.
            if (dimensionMappings == null) dimensionMappings = emptyList()
        }
    }
}
