/*
 * Settings for reading CSV input: column separator, escape and quote characters, the text that
 * stands for null, and whether whitespace is trimmed. Built with the companion invoke; every field
 * may stay null, and correctErrors adds no defaults.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CsvConfiguration private constructor(builder: Builder) {
    public val columnSeparator: kotlin.String? = builder.columnSeparator
    public val escapeChar: kotlin.String? = builder.escapeChar
    public val quoteChar: kotlin.String? = builder.quoteChar
    public val nullValue: kotlin.String? = builder.nullValue
    /**
     * A nullable Boolean, so an unset value (null) stays distinct from an explicit false.
     */
    public val trimWhiteSpace: kotlin.Boolean? = builder.trimWhiteSpace

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): CsvConfiguration = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var columnSeparator: kotlin.String? = null
        public var escapeChar: kotlin.String? = null
        public var quoteChar: kotlin.String? = null
        public var nullValue: kotlin.String? = null
        public var trimWhiteSpace: kotlin.Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CsvConfiguration = CsvConfiguration(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
