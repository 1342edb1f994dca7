/*
 * Decodes DescribeBatchLoadTask responses along two paths. The error function reads the body,
 * picks a typed exception by the parsed error code and throws it with service error metadata
 * attached. The success function walks the JSON body field by field into the response builder and
 * hands the nested task description to its own document reader.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.DescribeBatchLoadTaskResponse
import aws.sdk.kotlin.services.timestreamwrite.model.TimestreamWriteException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwDescribeBatchLoadTaskError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once here, and the wrapped response and copied call pass these bytes on to
    // the per-code deserializers below.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, a generic exception is thrown instead, with null
        // error details in its metadata and the parse failure kept as its cause.
        throw TimestreamWriteException("Failed to parse response as 'awsJson1_0' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // A code matching none of the listed names, including a null code, falls back to a generic
    // TimestreamWriteException that carries only the parsed message.
    val err: TimestreamWriteException = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidEndpointException" -> InvalidEndpointExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> TimestreamWriteException(errorDetails.message)
    }

    err.setAseErrorMetadata(wrappedResponse, errorDetails)

    throw err
}

internal fun deserializeDescribeBatchLoadTaskOperationBody(builder: DescribeBatchLoadTaskResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val BatchLoadTaskDescriptionDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("BatchLoadTaskDescription"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(BatchLoadTaskDescriptionDescriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            // Fields are read until findNextFieldIndex returns null. Any field other than
            // BatchLoadTaskDescription is skipped, so extra members in the response do not stop
            // parsing.
            when (findNextFieldIndex()) {
                BatchLoadTaskDescriptionDescriptor.index -> builder.batchLoadTaskDescription = deserializeBatchLoadTaskDescriptionDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
