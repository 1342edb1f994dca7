/*
 * Wraps an optional ReportS3Configuration. The companion invoke applies the caller's block to a
 * new Builder, and build() then copies the field.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ReportConfiguration private constructor(builder: Builder) {
    public val reportS3Configuration: ReportS3Configuration? = builder.reportS3Configuration

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ReportConfiguration = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var reportS3Configuration: ReportS3Configuration? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ReportConfiguration = ReportConfiguration(this)

        /**
         * Nothing here is required, so the builder is returned as it is.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
