/*
 * Turns error responses that carry only a message into modeled Timestream Write exceptions. One
 * abstract deserializer reads the body and extracts the message. Each concrete class supplies a
 * lambda that puts that message into its exception's builder and builds the exception. When these
 * are called from throwWriteRecordsError, the call's response already holds the buffered payload,
 * so reading the body here works after the earlier read.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.ConflictException
import aws.sdk.kotlin.services.timestreamwrite.model.InternalServerException
import aws.sdk.kotlin.services.timestreamwrite.model.InvalidEndpointException
import aws.sdk.kotlin.services.timestreamwrite.model.ResourceNotFoundException
import aws.sdk.kotlin.services.timestreamwrite.model.ServiceQuotaExceededException
import aws.sdk.kotlin.services.timestreamwrite.model.ThrottlingException
import aws.sdk.kotlin.services.timestreamwrite.model.ValidationException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Deserializes a modeled error that carries only a message: the "Message" member of the error
 * body, read as AccessDeniedExceptionDeserializer reads it, is handed to [build].
 */
internal abstract class MessageExceptionDeserializer<T>(private val build: (String?) -> T) : HttpDeserialize<T> {
    /**
     * The message starts as null and is overwritten only when the body has a "Message" member, so
     * a missing body and a missing member both reach build with null.
     */
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): T {
        var message: String? = null
        call.response.body.readAll()?.let { payload ->
            val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
            val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                field(MESSAGE_DESCRIPTOR)
            }
            // Only the top-level "Message" member is kept; any other member, including a nested
            // object, is skipped whole.
            JsonDeserializer(payload).deserializeStruct(OBJ_DESCRIPTOR) {
                loop@ while (true) {
                    when (findNextFieldIndex()) {
                        // If "Message" appears more than once, the last value is the one passed to
                        // build.
                        MESSAGE_DESCRIPTOR.index -> message = deserializeString()
                        null -> break@loop
                        else -> skipValue()
                    }
                }
            }
        }
        // The subclass's lambda decides the exception type; the message is the only data carried
        // over from the body.
        return build(message)
    }
}

/**
 * The subclasses differ only in their lambda, which sets the message on a fresh builder, runs
 * correctErrors and builds. Adding another message-only error needs just one more line of this
 * shape.
 */
internal class ConflictExceptionDeserializer : MessageExceptionDeserializer<ConflictException>({ ConflictException.Builder().apply { message = it }.correctErrors().build() })

internal class InternalServerExceptionDeserializer : MessageExceptionDeserializer<InternalServerException>({ InternalServerException.Builder().apply { message = it }.correctErrors().build() })

internal class InvalidEndpointExceptionDeserializer : MessageExceptionDeserializer<InvalidEndpointException>({ InvalidEndpointException.Builder().apply { message = it }.correctErrors().build() })

internal class ResourceNotFoundExceptionDeserializer : MessageExceptionDeserializer<ResourceNotFoundException>({ ResourceNotFoundException.Builder().apply { message = it }.correctErrors().build() })

internal class ServiceQuotaExceededExceptionDeserializer : MessageExceptionDeserializer<ServiceQuotaExceededException>({ ServiceQuotaExceededException.Builder().apply { message = it }.correctErrors().build() })

internal class ThrottlingExceptionDeserializer : MessageExceptionDeserializer<ThrottlingException>({ ThrottlingException.Builder().apply { message = it }.correctErrors().build() })

internal class ValidationExceptionDeserializer : MessageExceptionDeserializer<ValidationException>({ ValidationException.Builder().apply { message = it }.correctErrors().build() })
