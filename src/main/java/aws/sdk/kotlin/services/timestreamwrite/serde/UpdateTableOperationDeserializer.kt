/*
 * Turns the HTTP response of an UpdateTable call into an UpdateTableResponse or a thrown
 * exception. A success status leads to the body parser, which fills the builder's table from the
 * JSON "Table" member. Any other status goes to the error function, which reads the body, finds
 * the error code and throws either the matching modeled exception or the generic service
 * exception. Both paths read the response body once and pass the bytes on.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.TimestreamWriteException
import aws.sdk.kotlin.services.timestreamwrite.model.UpdateTableResponse
import aws.sdk.kotlin.services.timestreamwrite.transform.AccessDeniedExceptionDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.InternalServerExceptionDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.InvalidEndpointExceptionDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.ResourceNotFoundExceptionDeserializer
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

class UpdateTableOperationDeserializer : HttpDeserialize<UpdateTableResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateTableResponse {
        // throwUpdateTableError returns Nothing, so on a non-success status control never reaches
        // the body parsing below.
        if (!call.response.status.isSuccess()) throwUpdateTableError(context, call)
        val payload = call.response.body.readAll()
        val builder = UpdateTableResponse.Builder()
        // With no payload nothing is parsed, and only correctErrors acts on the untouched builder
        // before build.
        if (payload != null)
            deserializeUpdateTableOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
internal suspend fun throwUpdateTableError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The body has just been read into payload, so the per-code deserializers below are given a
    // copy of the call whose response carries those bytes.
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
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidEndpointException" -> InvalidEndpointExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> TimestreamWriteException(details.message)
    }
    // Modeled and generic exceptions alike get the response and the parsed details attached before
    // being thrown.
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
            // Reads members in any order until the object ends. For a body with a Table member and
            // an unknown Other member, the table is parsed and Other is skipped. An empty object
            // ends the loop at once and leaves table unset.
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
