/*
 * Turns the HTTP response of a create-batch-load-task call into either a
 * CreateBatchLoadTaskResponse or a thrown exception. deserialize checks the status first; on
 * failure it hands the call to throwCreateBatchLoadTaskError, which never returns. On success it
 * reads the whole body and fills a builder through deserializeCreateBatchLoadTaskOperationBody.
 * The error path reads the body once and rewraps it into a copied call, so each per-error
 * deserializer can read the same bytes again.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.CreateBatchLoadTaskResponse
import aws.sdk.kotlin.services.timestreamwrite.model.TimestreamWriteException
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

class CreateBatchLoadTaskOperationDeserializer : HttpDeserialize<CreateBatchLoadTaskResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateBatchLoadTaskResponse {
        // Because throwCreateBatchLoadTaskError returns Nothing, the lines below run only for a
        // success status.
        if (!call.response.status.isSuccess()) throwCreateBatchLoadTaskError(context, call)
        val payload = call.response.body.readAll()
        val builder = CreateBatchLoadTaskResponse.Builder()
        // A null payload skips parsing, so the built response has no taskId set.
        payload?.let { deserializeCreateBatchLoadTaskOperationBody(builder, it) }
        return builder.build()
    }
}

private suspend fun throwCreateBatchLoadTaskError(context: ExecutionContext, call: HttpCall) : Nothing {
    val payload = call.response.body.readAll()
    // The body has just been consumed, so the payload is attached to a new response and call that
    // later readers use in place of the original.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, the cause is wrapped and metadata is attached with
        // no error details.
        throw TimestreamWriteException("Failed to parse response as 'awsJson1_0' error", ex)
            .also { setAseErrorMetadata(it, wrappedResponse, null) }
    }
    // The parsed code selects a typed deserializer; any unlisted code, such as a new service
    // error, falls back to a generic TimestreamWriteException carrying only the message.
    val ex = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidEndpointException" -> InvalidEndpointExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> TimestreamWriteException(errorDetails.message)
    }
    // Every exception from the match gets the response and parsed error details before it is
    // thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeCreateBatchLoadTaskOperationBody(builder: CreateBatchLoadTaskResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are built again on each call and exist only for this parse.
    val TASKID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TaskId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TASKID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // read fields until the end of the object, skipping unknown ones
        loop@ while (true) {
            // findNextFieldIndex returns null at the end of the object, which ends the loop;
            // unknown fields are skipped so that extra response fields do not cause a failure.
            when (findNextFieldIndex()) {
                TASKID_DESCRIPTOR.index -> builder.taskId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
