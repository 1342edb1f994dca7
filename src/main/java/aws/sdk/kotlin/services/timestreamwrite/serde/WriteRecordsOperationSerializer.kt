/*
 * Builds the HTTP request for a WriteRecords call: a POST to "/" whose body is the JSON object
 * produced by serializeWriteRecordsOperationBody. The body function fills a fresh JsonSerializer
 * with the request's non-null members and returns its bytes. The operation serializer wraps those
 * bytes as the request content and labels them with a JSON Content-Type.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.WriteRecordsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class WriteRecordsOperationSerializer : HttpSerialize<WriteRecordsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: WriteRecordsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path carries no parameters, so every request from this serializer posts to the
            // root.
            path = "/"
        }
        builder.body = ByteArrayContent(serializeWriteRecordsOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already present on the builder rather than
            // replacing it.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}

internal fun serializeWriteRecordsOperationBody(context: ExecutionContext, input: WriteRecordsRequest): ByteArray {
    val serializer = JsonSerializer()
    val COMMONATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CommonAttributes"))
    val DATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))
    val RECORDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Records"))
    val TABLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMONATTRIBUTES_DESCRIPTOR)
        field(DATABASENAME_DESCRIPTOR)
        field(RECORDS_DESCRIPTOR)
        field(TABLENAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // CommonAttributes is written with the same record serializer used for each entry of
        // Records, so it has the same shape as a single record.
        input.commonAttributes?.let { field(COMMONATTRIBUTES_DESCRIPTOR, it, ::serializeRecordDocument) }
        input.databaseName?.let { field(DATABASENAME_DESCRIPTOR, it) }
        // A null list omits "Records" entirely, while an empty list still writes the member, as an
        // array with no elements.
        input.records?.let { list ->
            listField(RECORDS_DESCRIPTOR) {
                for (el0 in list) {
                    // Elements are written in list order, each wrapped so serializeRecordDocument
                    // writes it as one array element.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeRecordDocument))
                }
            }
        }
        input.tableName?.let { field(TABLENAME_DESCRIPTOR, it) }
    }
    // Null request members leave no key, so a request with every member null serializes to {}.
    return serializer.toByteArray()
}
