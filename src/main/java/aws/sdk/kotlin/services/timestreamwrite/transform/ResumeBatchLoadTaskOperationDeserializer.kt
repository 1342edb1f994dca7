/*
 * Turns the HTTP response of the resume-batch-load-task call into either a response object or a
 * thrown exception. On a success status the body is never read and an empty response is built. On
 * any other status the error path reads the whole body and parses the error code and message from
 * it. It then picks a deserializer for that code and attaches response and error metadata to
 * whatever exception is thrown.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.ResumeBatchLoadTaskResponse
import aws.sdk.kotlin.services.timestreamwrite.model.TimestreamWriteException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ResumeBatchLoadTaskOperationDeserializer : HttpDeserialize<ResumeBatchLoadTaskResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ResumeBatchLoadTaskResponse {
        // The error function returns Nothing, so a non-success status never reaches the builder
        // below.
        if (!call.response.status.isSuccess()) throwResumeBatchLoadTaskError(context, call)

        val builder = ResumeBatchLoadTaskResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwResumeBatchLoadTaskError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once into bytes, and the copied call carries a response rebuilt with that
    // payload. This lets the per-code deserializers, which receive wrappedCall, read the same
    // bytes again.
    val responseBody = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(responseBody)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the body cannot be parsed as a JSON error, a generic exception wrapping the cause is
    // thrown. Its metadata is set with null error details because none were parsed.
    val errorDetails = try { RestJsonErrorDeserializer.deserialize(call.response.headers, responseBody) } catch (ex: Exception) {
                throw TimestreamWriteException("Failed to parse response as 'awsJson1_0' error", ex).also { setAseErrorMetadata(it, wrappedResponse, null) }
            }
    // The parsed code picks the deserializer; for example, "ValidationException" goes to
    // ValidationExceptionDeserializer. An unknown code falls to the generic exception built from
    // the parsed message.
    throw when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidEndpointException" -> InvalidEndpointExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> {
                            TimestreamWriteException(errorDetails.message)
                        }
    }.also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
}
