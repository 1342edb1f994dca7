/*
 * Closed set of S3 encryption choices. SseS3 and SseKms stand for their wire strings and
 * SdkUnknown for any other; fromValue parses a string, and value returns the exact string.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

public sealed class S3EncryptionOption {
    public abstract val value: kotlin.String

    public object SseS3 : S3EncryptionOption() {
        override val value: kotlin.String = "SSE_S3"
        override fun toString(): kotlin.String = "SseS3"
    }

    public object SseKms : S3EncryptionOption() {
        override val value: kotlin.String = "SSE_KMS"
        override fun toString(): kotlin.String = "SseKms"
    }

    /**
     * fromValue("OTHER") gives SdkUnknown("OTHER"), whose value is "OTHER" again, so unknown
     * options pass through unchanged.
     */
    public data class SdkUnknown(override val value: kotlin.String) : S3EncryptionOption() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        public fun fromValue(value: kotlin.String): S3EncryptionOption = when (value) {
            "SSE_S3" -> SseS3
            "SSE_KMS" -> SseKms
            else -> SdkUnknown(value)
        }
    }
}
