/*
 * Turns the HTTP reply of the table creation call into either a CreateTableResponse or a thrown
 * exception. deserialize first checks the status. A non-success status goes to
 * throwCreateTableError, which returns Nothing and so always throws. Otherwise
 * deserializeCreateTableOperationBody parses the body into the builder, and correctErrors() then
 * build() produce the response. The error path parses the error code with
 * RestJsonErrorDeserializer, picks a per-code exception deserializer, and falls back to the base
 * TimestreamWriteException for any unknown code.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.CreateTableResponse
import aws.sdk.kotlin.services.timestreamwrite.model.TimestreamWriteException
import aws.sdk.kotlin.services.timestreamwrite.transform.AccessDeniedExceptionDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.ConflictExceptionDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.InternalServerExceptionDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.InvalidEndpointExceptionDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.ResourceNotFoundExceptionDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.ServiceQuotaExceededExceptionDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.ThrottlingExceptionDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.ValidationExceptionDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.deserializeTableDocument
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class CreateTableOperationDeserializer : HttpDeserialize<CreateTableResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateTableResponse {
        // Because the error function returns Nothing, the lines below run only for a success
        // status.
        if (!call.response.status.isSuccess()) throwCreateTableError(context, call)

        val builder = CreateTableResponse.Builder()
        // A null body skips parsing and leaves table null; correctErrors() runs in either case
        // before build().
        call.response.body.readAll()?.let { deserializeCreateTableOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwCreateTableError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The payload read above is attached to a copied response and call, so each exception
    // deserializer reads these bytes through wrappedCall instead of the original body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, the parse failure becomes the cause. Metadata is
        // then set with null details, because no code or message was obtained.
        throw TimestreamWriteException("Failed to parse response as 'awsJson1_0' error", ex)
            .also { setAseErrorMetadata(it, wrappedResponse, null) }
    }
    // Exact string match on the error code: "ThrottlingException" yields a ThrottlingException,
    // while any unlisted code yields a plain TimestreamWriteException carrying the service's
    // message.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidEndpointException" -> InvalidEndpointExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall)
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> TimestreamWriteException(errorDetails.message)
    }
    // Attaches the response and the parsed details to whichever exception was chosen, the fallback
    // included, before throwing.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeCreateTableOperationBody(builder: CreateTableResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are built on every call. Table is a nested struct that deserializeTableDocument
    // reads from the same deserializer.
    val TABLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Table"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TABLE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Unknown keys are skipped, so {"Table":{...},"Other":1} sets only table. A null from
            // findNextFieldIndex marks the end of the object.
            when (findNextFieldIndex()) {
                TABLE_DESCRIPTOR.index -> builder.table = deserializeTableDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
