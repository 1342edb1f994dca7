/*
 * Holds a bucket name and an object key, built with the companion invoke. Neither value is
 * checked, so either may be null when the object is built, and correctErrors leaves both as they
 * are.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DataModelS3Configuration private constructor(builder: Builder) {
    public val bucketName: kotlin.String? = builder.bucketName
    public val objectKey: kotlin.String? = builder.objectKey

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DataModelS3Configuration = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var bucketName: kotlin.String? = null
        public var objectKey: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DataModelS3Configuration = DataModelS3Configuration(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
