/*
 * Names an S3 bucket and object key prefix for reports, plus an encryption option and a KMS key
 * id. The companion invoke builds it from a Builder the caller configures, and every field is
 * optional.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ReportS3Configuration private constructor(builder: Builder) {
    public val bucketName: kotlin.String? = builder.bucketName
    public val objectKeyPrefix: kotlin.String? = builder.objectKeyPrefix
    public val encryptionOption: S3EncryptionOption? = builder.encryptionOption
    /**
     * Not checked against encryptionOption, so it is kept as set whether the option is SseS3,
     * SseKms or null.
     */
    public val kmsKeyId: kotlin.String? = builder.kmsKeyId

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ReportS3Configuration = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var bucketName: kotlin.String? = null
        public var objectKeyPrefix: kotlin.String? = null
        public var encryptionOption: S3EncryptionOption? = null
        public var kmsKeyId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ReportS3Configuration = ReportS3Configuration(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
