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

/*
 * The modeled errors that carry only a message. Each reads the "Message" member of the error body
 * in the way AccessDeniedExceptionDeserializer does.
 */

internal class ConflictExceptionDeserializer : HttpDeserialize<ConflictException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ConflictException {
        val builder = ConflictException.Builder()
        call.response.body.readAll()?.let { builder.message = deserializeErrorMessage(it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal class InternalServerExceptionDeserializer : HttpDeserialize<InternalServerException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): InternalServerException {
        val builder = InternalServerException.Builder()
        call.response.body.readAll()?.let { builder.message = deserializeErrorMessage(it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal class InvalidEndpointExceptionDeserializer : HttpDeserialize<InvalidEndpointException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): InvalidEndpointException {
        val builder = InvalidEndpointException.Builder()
        call.response.body.readAll()?.let { builder.message = deserializeErrorMessage(it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal class ResourceNotFoundExceptionDeserializer : HttpDeserialize<ResourceNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ResourceNotFoundException {
        val builder = ResourceNotFoundException.Builder()
        call.response.body.readAll()?.let { builder.message = deserializeErrorMessage(it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal class ServiceQuotaExceededExceptionDeserializer : HttpDeserialize<ServiceQuotaExceededException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ServiceQuotaExceededException {
        val builder = ServiceQuotaExceededException.Builder()
        call.response.body.readAll()?.let { builder.message = deserializeErrorMessage(it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal class ThrottlingExceptionDeserializer : HttpDeserialize<ThrottlingException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ThrottlingException {
        val builder = ThrottlingException.Builder()
        call.response.body.readAll()?.let { builder.message = deserializeErrorMessage(it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal class ValidationExceptionDeserializer : HttpDeserialize<ValidationException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ValidationException {
        val builder = ValidationException.Builder()
        call.response.body.readAll()?.let { builder.message = deserializeErrorMessage(it) }
        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeErrorMessage(payload: ByteArray): String? {
    var message: String? = null
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    JsonDeserializer(payload).deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return message
}
