/*
 * Pairs an inline data model with an S3 location for one. Both are optional and neither is checked
 * against the other, so either, both or none may be set. Built through the companion invoke;
 * correctErrors returns the builder unchanged.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DataModelConfiguration private constructor(builder: Builder) {
    public val dataModel: DataModel? = builder.dataModel
    public val dataModelS3Configuration: DataModelS3Configuration? = builder.dataModelS3Configuration

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DataModelConfiguration = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var dataModel: DataModel? = null
        public var dataModelS3Configuration: DataModelS3Configuration? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DataModelConfiguration = DataModelConfiguration(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
