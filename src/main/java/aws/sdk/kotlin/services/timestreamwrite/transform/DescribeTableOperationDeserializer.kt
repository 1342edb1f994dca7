/*
 * Turns the HTTP response of a DescribeTable call into a DescribeTableResponse, or throws a
 * service exception. The class checks the status first; a failed status goes to
 * throwDescribeTableError, which reads the error code and hands the call to the deserializer for
 * that code. A successful body is read in full and its JSON "Table" member is parsed into the
 * response builder.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.DescribeTableResponse
import aws.sdk.kotlin.services.timestreamwrite.model.TimestreamWriteException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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

private suspend fun throwDescribeTableError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once here; the rebuilt response and call carry these bytes, so each
    // per-code deserializer below can read the body again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, the parse failure is kept as the cause and metadata
        // is attached without error details.
        val err = TimestreamWriteException("Failed to parse response as 'awsJson1_0' error", ex)
        setAseErrorMetadata(err, wrappedResponse, null)
        throw err
    }

    // The error code picks the exception type: for example "ValidationException" goes to
    // ValidationExceptionDeserializer, and an unlisted code becomes a plain
    // TimestreamWriteException with the parsed message.
    val e = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidEndpointException" -> InvalidEndpointExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> TimestreamWriteException(errorDetails.message)
    }

    // Attaches the raw response and the parsed error details to whichever exception was chosen
    // before it is thrown.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal class DescribeTableOperationDeserializer : HttpDeserialize<DescribeTableResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DescribeTableResponse {
        if (!call.response.status.isSuccess()) {
            throwDescribeTableError(context, call)
        }

        val builder = DescribeTableResponse.Builder()
        val payload = call.response.body.readAll()
        // With no body, the builder is built with no fields set, so table stays unset.
        if (payload != null) {
            deserializeDescribeTableOperationBody(builder, payload)
        }
        return builder.build()
    }
}

private fun deserializeDescribeTableOperationBody(builder: DescribeTableResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val TABLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Table"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TABLE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // findNextFieldIndex returns null at the end of the object; other keys are skipped, so
            // {"Table":{...},"Extra":1} fills table and ignores Extra.
            when (findNextFieldIndex()) {
                TABLE_DESCRIPTOR.index -> builder.table = deserializeTableDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
