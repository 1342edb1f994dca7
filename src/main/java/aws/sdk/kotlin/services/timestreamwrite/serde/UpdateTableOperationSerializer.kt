/*
 * Turns an UpdateTableRequest into a POST to the root path with a JSON body. The serializer class
 * builds the request and delegates the body to the top-level function. That function writes the
 * two name strings directly and hands the three nested structures to their own document
 * serializers. Only non-null fields reach the JSON.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.UpdateTableRequest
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
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.sdk.kotlin.services.timestreamwrite.transform.serializeRetentionPropertiesDocument

class UpdateTableOperationSerializer : HttpSerialize<UpdateTableRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateTableRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        // The body is assigned before the header check below, since that check inspects the
        // assigned body.
        builder.body = ByteArrayContent(serializeUpdateTableOperationBody(context, input))
        // ByteArrayContent is never HttpBody.Empty, so the header is set;
        // setMissing keeps any Content-Type already present.
        if (builder.body !is HttpBody.Empty)
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        return builder
    }
}

/**
 * Descriptors are rebuilt on each call, and the order given to the object descriptor matches the
 * order in which the fields are written below.
 */
internal fun serializeUpdateTableOperationBody(context: ExecutionContext, input: UpdateTableRequest): ByteArray {
    val serializer = JsonSerializer()
    val DATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))
    val MAGNETICSTOREWRITEPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("MagneticStoreWriteProperties"))
    val RETENTIONPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("RetentionProperties"))
    val SCHEMA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Schema"))
    val TABLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATABASENAME_DESCRIPTOR)
        field(MAGNETICSTOREWRITEPROPERTIES_DESCRIPTOR)
        field(RETENTIONPROPERTIES_DESCRIPTOR)
        field(SCHEMA_DESCRIPTOR)
        field(TABLENAME_DESCRIPTOR)
    }

    // Each nested struct is written by passing its value together with a serializer function. For
    // example, a request with only tableName and retentionProperties set yields a
    // RetentionProperties member produced by serializeRetentionPropertiesDocument, followed by
    // TableName, and no other keys.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.databaseName?.let { field(DATABASENAME_DESCRIPTOR, it) }
        input.magneticStoreWriteProperties?.let { field(MAGNETICSTOREWRITEPROPERTIES_DESCRIPTOR, it, ::serializeMagneticStoreWritePropertiesDocument) }
        input.retentionProperties?.let { field(RETENTIONPROPERTIES_DESCRIPTOR, it, ::serializeRetentionPropertiesDocument) }
        input.schema?.let { field(SCHEMA_DESCRIPTOR, it, ::serializeSchemaDocument) }
        input.tableName?.let { field(TABLENAME_DESCRIPTOR, it) }
    }
    // The JSON text is returned as bytes, which the operation serializer wraps in
    // ByteArrayContent.
    return serializer.toByteArray()
}
