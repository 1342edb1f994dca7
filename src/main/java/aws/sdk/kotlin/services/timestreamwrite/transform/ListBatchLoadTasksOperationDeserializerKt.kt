/*
 * Holds the two parsing steps behind the response deserializer: one turns a failed call into a
 * thrown exception, the other fills the response builder from a JSON success body. The error path
 * reads the body once and wraps the response and call around those bytes so a per-code
 * deserializer can read them again. It then picks that deserializer by the parsed error code. The
 * body path walks the top-level JSON object field by field, filling the task list and the
 * continuation token.
 */
@file:JvmName("ListBatchLoadTasksOperationDeserializerKt")

package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.ListBatchLoadTasksResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwListBatchLoadTasksError(context: ExecutionContext, call: HttpCall): Nothing  {
    val payload = call.response.body.readAll()
    // readAll consumes the body, so every later reader must use this wrapped response, which holds
    // the bytes already read.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error envelope cannot be parsed, a generic service exception is thrown, carrying
        // the parse failure as its cause and metadata from the wrapped response.
        val exception = TimestreamWriteException("Failed to parse response as 'awsJson1_0' error", ex)
        exception.setAseErrorMetadata(wrappedResponse)
        throw exception
    }

    // Known codes get their own exception type; any other code falls back to a generic
    // TimestreamWriteException built from the parsed message.
    val err = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidEndpointException" -> InvalidEndpointExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        else -> TimestreamWriteException(errorDetails.message)
    }
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeListBatchLoadTasksOperationBody(builder: ListBatchLoadTasksResponse.Builder, payload: ByteArray) {
        val deserializer = JsonDeserializer(payload)
    val BATCHLOADTASKS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("BatchLoadTasks"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BATCHLOADTASKS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                BATCHLOADTASKS_DESCRIPTOR.index -> builder.batchLoadTasks = buildList {
                            deserializer.deserializeList(BATCHLOADTASKS_DESCRIPTOR) {
                            while (hasNextElement()) {
                                // Null list elements are consumed and dropped, so a JSON list of
                                // [task, null] yields a list with one entry.
                                if (nextHasValue()) { add(deserializeBatchLoadTaskDocument(deserializer)) }
                                else { deserializeNull() }
                            }
                        }
                    }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // A null index means the object has no more fields; fields not in the descriptor
                // are skipped, so extra keys do not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
