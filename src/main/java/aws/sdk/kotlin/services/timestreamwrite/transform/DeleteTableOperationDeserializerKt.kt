/*
 * Turns a failed table-delete HTTP response into a thrown exception. It reads the whole body once
 * and reattaches those bytes to a copy of the call, so each error deserializer can read the
 * payload again. It then parses the error code from the headers and body and picks the matching
 * exception type. Unknown codes become a generic TimestreamWriteException.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.TimestreamWriteException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwDeleteTableError(context: ExecutionContext, call: HttpCall): Nothing {
    // Reading the body consumes it, so withPayload and the copied call carry the saved bytes on to
    // the later readers.
    val responseBody = call.response.body.readAll()
    val response = call.response.withPayload(responseBody)
    val wrappedCall = call.copy(response = response)
    // If the error envelope itself cannot be parsed, a generic exception wrapping the cause is
    // thrown with response metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, responseBody)
    } catch(ex: Exception) {
        val err = TimestreamWriteException("Failed to parse response as 'awsJson1_0' error", ex)
        setAseErrorMetadata(err, response, null)
        throw err
    }

    // Codes are matched as exact strings. For example, "ThrottlingException" goes to
    // ThrottlingExceptionDeserializer, while an unlisted code keeps only the parsed message.
    val ex = when(errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidEndpointException" -> InvalidEndpointExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> TimestreamWriteException(errorDetails.message)
    }

    // Metadata from the rebuilt response and the parsed details is attached to both specific and
    // fallback exceptions before the throw.
    setAseErrorMetadata(ex, response, errorDetails)
    throw ex
}
