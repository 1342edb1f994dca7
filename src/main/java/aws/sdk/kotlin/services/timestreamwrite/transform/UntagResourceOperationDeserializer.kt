/*
 * Turns the HTTP answer to an untag request into an UntagResourceResponse, or throws a typed
 * service exception. On a success status no body is read, because the response has no members to
 * fill. On any other status throwUntagResourceError reads the body once and wraps the bytes into a
 * copy of the call, so each per-code error deserializer can read them again. It then picks an
 * exception class by the parsed error code and records the code, message and request id on it
 * before throwing.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.TimestreamWriteException
import aws.sdk.kotlin.services.timestreamwrite.model.UntagResourceResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UntagResourceOperationDeserializer : HttpDeserialize<UntagResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UntagResourceResponse {
        // throwUntagResourceError returns Nothing, so the builder below is reached only when the
        // status counts as success.
        if (!call.response.status.isSuccess()) throwUntagResourceError(context, call)

        val builder = UntagResourceResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwUntagResourceError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read exactly once here; every later reader uses these bytes, through
    // wrappedResponse or wrappedCall, rather than the original body.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // The per-code deserializers below receive wrappedCall, whose body holds the payload already
    // read, instead of the spent original call.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // The headers are passed along with the payload, so the error code can come from a header
        // as well as from the JSON body (ErrorMappingTest relies on an X-Amzn-ErrorType header).
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // The details are null here, so no error code or message is recorded; only a request id
        // taken from the response headers can be set. The parse failure is kept as the cause.
        throw TimestreamWriteException("Failed to parse response as 'awsJson1_0' error", ex)
            .also { setAseErrorMetadata(it, wrappedResponse, null) }
    }
    // A code that none of these branches lists, or a null code, falls to the else branch: the base
    // TimestreamWriteException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidEndpointException" -> InvalidEndpointExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> TimestreamWriteException(errorDetails.message)
    }
    // Metadata is set after the exception is chosen, so every branch gets the same code, message
    // and request id.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
