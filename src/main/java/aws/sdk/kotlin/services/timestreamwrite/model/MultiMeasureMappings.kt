/*
 * Groups a list of MultiMeasureAttributeMapping under an optional target multi-measure name. The
 * list is required, and build() throws IllegalArgumentException when it is null.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MultiMeasureMappings private constructor(builder: Builder) {
    public val targetMultiMeasureName: kotlin.String? = builder.targetMultiMeasureName
    public val multiMeasureAttributeMappings: List<MultiMeasureAttributeMapping> = requireNotNull(builder.multiMeasureAttributeMappings) { "A non-null value must be provided for multiMeasureAttributeMappings" }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): MultiMeasureMappings = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var targetMultiMeasureName: kotlin.String? = null
        public var multiMeasureAttributeMappings: List<MultiMeasureAttributeMapping>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MultiMeasureMappings = MultiMeasureMappings(this)

        internal fun correctErrors(): Builder = apply {
            // Defaults to an empty list, so a builder with no mappings still builds. An empty list
            // is accepted because only null is rejected.
            if (multiMeasureAttributeMappings == null) multiMeasureAttributeMappings = emptyList()
        }
    }
}
