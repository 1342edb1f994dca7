package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.TimestreamWriteException
import aws.sdk.kotlin.services.timestreamwrite.model.UpdateTableResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class UpdateTableOperationDeserializer : HttpDeserializer.NonStreaming<UpdateTableResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateTableResponse {
        // Non-2xx statuses never reach the builder; throwUpdateTableError always throws.
        if (!call.response.status.isSuccess()) throwUpdateTableError(context, call, payload)
        val builder = UpdateTableResponse.Builder()
        // An absent body yields a response with no table set instead of failing.
        if (payload != null)
            deserializeUpdateTableOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
internal fun throwUpdateTableError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload was already read, so it is reattached to the response so the per-error
    // deserializers below can parse it again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val details = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = TimestreamWriteException("Failed to parse response as 'awsJson1_0' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }
    // Map the error code to its modeled exception, falling back to the generic service exception
    val ex = when (details.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEndpointException" -> InvalidEndpointExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> TimestreamWriteException(details.message)
    }
    // Metadata is set on whichever exception was chosen, including the generic fallback, using the
    // parsed code and message.
    setAseErrorMetadata(ex, wrappedResponse, details)
    throw ex
}
internal fun deserializeUpdateTableOperationBody(builder: UpdateTableResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val TableDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Table"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(TableDescriptor)
    }
    deserializer.apply {
        deserializeStruct(objDescriptor) {
            // Reads fields until the object ends; unknown fields are skipped so new server-side
            // members do not break parsing.
            loop@while (true) {
                when (findNextFieldIndex()) {
                    TableDescriptor.index -> builder.table = deserializeTableDocument(deserializer)
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
    }
}
