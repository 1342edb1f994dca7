/*
 * Defines a client-classified service exception that carries only a message and is built through a
 * DSL Builder. Equality, hashing and toString all depend on the message alone. copy seeds a new
 * Builder from an existing instance before applying the block.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class AccessDeniedException private constructor(builder: Builder) : TimestreamWriteException(builder.message) {
    init {
        // Every instance is tagged as a client error at construction, so any caller reading the
        // error type sees Client however the instance was built.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): AccessDeniedException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("AccessDeniedException(")
        append("message=${this@AccessDeniedException.message}")
        append(")")
    }

    override fun hashCode(): Int {
        // A null message hashes to 0, which matches equals treating two null messages as equal.
        return message.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AccessDeniedException

        if (message != other.message) return false

        return true
    }

    /**
     * Builder(this) copies the current message first, so an empty block yields an equal but
     * distinct instance.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): AccessDeniedException = Builder(this).apply(block).build()
    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: AccessDeniedException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): AccessDeniedException = AccessDeniedException(this)

        // Turns a null message into an empty string so the built instance has a non-null message,
        // and returns the same Builder for chaining.
        internal fun correctErrors(): Builder {
            if (message == null) message = ""
            return this
        }
    }
}
