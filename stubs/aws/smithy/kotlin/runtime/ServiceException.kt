// Stand-in for the outside runtime library that the generated client is written against: only the
// members that this project's files call, written for this project.
package aws.smithy.kotlin.runtime

/**
 * Marks the builder classes of the model, so nested builder blocks cannot reach an outer builder.
 */
@DslMarker
public annotation class SdkDsl

/**
 * What the service told about an error, by key (see the companion for the keys used).
 */
public class ServiceErrorMetadata {
    public val attributes: MutableMap<String, Any> = mutableMapOf()

    /**
     * Plain String keys here; smithy-kotlin uses typed attribute keys.
     */
    public companion object {
        public const val ErrorType: String = "ErrorType"
        public const val ErrorCode: String = "ErrorCode"
        public const val ErrorMessage: String = "ErrorMessage"
        public const val RequestId: String = "RequestId"
    }
}

/**
 * Base of every error that a service answers with.
 */
public open class ServiceException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    public constructor(message: String?) : this(message, null)

    public enum class ErrorType { Client, Server, Unknown }

    public val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()
}
