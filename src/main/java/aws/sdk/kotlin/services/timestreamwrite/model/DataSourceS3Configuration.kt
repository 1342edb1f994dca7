/*
 * Holds a bucket name and an object key prefix; both are optional strings copied from the builder,
 * and correctErrors changes neither of them.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DataSourceS3Configuration private constructor(builder: Builder) {
    public val bucketName: kotlin.String? = builder.bucketName
    public val objectKeyPrefix: kotlin.String? = builder.objectKeyPrefix

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DataSourceS3Configuration = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var bucketName: kotlin.String? = null
        public var objectKeyPrefix: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DataSourceS3Configuration = DataSourceS3Configuration(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
