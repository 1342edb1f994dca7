/*
 * Converts a failed DeleteDatabase HTTP response into an exception and throws it. The body is read
 * fully once, then the response and call are rebuilt around the buffered bytes. The error code
 * parsed from the headers and payload picks a specific exception type; an unknown code yields a
 * generic TimestreamWriteException carrying the parsed message.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.TimestreamWriteException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwDeleteDatabaseError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // The copied call carries the buffered response, so the chosen exception deserializer reads
    // the same bytes instead of the already consumed body stream.
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
            val exception = TimestreamWriteException("Failed to parse response as 'awsJson1_0' error", ex)
            exception.setAseErrorMetadata(wrappedResponse, null)
            throw exception
    }

    val baseErrorException = when (errorDetails.code) {
            "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
            "InvalidEndpointException" -> InvalidEndpointExceptionDeserializer().deserialize(context, wrappedCall)
            "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
            "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
            "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
            "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
            else -> TimestreamWriteException(errorDetails.message)
    }

    // Attaches the response and the parsed error details to whichever exception was chosen.
    baseErrorException.setAseErrorMetadata(wrappedResponse, errorDetails)

    throw baseErrorException
}
