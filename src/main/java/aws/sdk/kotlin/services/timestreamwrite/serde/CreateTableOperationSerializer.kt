/*
 * Builds the HTTP request for the CreateTable call. serialize() makes a POST to "/" and takes its
 * body from serializeCreateTableOperationBody, which writes the request's set properties as a
 * single JSON object. Nested structures and tag elements are handed to their own document
 * serializers. Content-Type is added after the body is attached.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.CreateTableRequest
import aws.sdk.kotlin.services.timestreamwrite.transform.serializeRetentionPropertiesDocument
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

internal fun serializeCreateTableOperationBody(context: ExecutionContext, input: CreateTableRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call, and each JsonSerialName string is the exact key
    // written to the JSON output.
    val DATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))
    val MAGNETICSTOREWRITEPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("MagneticStoreWriteProperties"))
    val RETENTIONPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("RetentionProperties"))
    val SCHEMA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Schema"))
    val TABLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableName"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    // A field descriptor must be registered here before the struct body below can write it under
    // that key.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATABASENAME_DESCRIPTOR)
        field(MAGNETICSTOREWRITEPROPERTIES_DESCRIPTOR)
        field(RETENTIONPROPERTIES_DESCRIPTOR)
        field(SCHEMA_DESCRIPTOR)
        field(TABLENAME_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are skipped rather than written as JSON null, so a request with nothing
        // set serializes to an empty object.
        input.databaseName?.let { field(DATABASENAME_DESCRIPTOR, it) }
        // Struct-valued fields pass a function reference, which writes the nested object under the
        // key, for example "Schema": {...}.
        input.magneticStoreWriteProperties?.let { field(MAGNETICSTOREWRITEPROPERTIES_DESCRIPTOR, it, ::serializeMagneticStoreWritePropertiesDocument) }
        input.retentionProperties?.let { field(RETENTIONPROPERTIES_DESCRIPTOR, it, ::serializeRetentionPropertiesDocument) }
        input.schema?.let { field(SCHEMA_DESCRIPTOR, it, ::serializeSchemaDocument) }
        input.tableName?.let { field(TABLENAME_DESCRIPTOR, it) }
        // A non-null but empty tags list still writes "Tags": [], because only null skips the
        // field.
        input.tags?.let { list ->
            listField(TAGS_DESCRIPTOR) {
                for (el1 in list) {
                    // Each Tag is wrapped with asSdkSerializable, so serializeTagDocument writes
                    // it as one array element.
                    serializeSdkSerializable(el1.asSdkSerializable(::serializeTagDocument))
                }
            }
        }
    }
    return serializer.toByteArray()
}

class CreateTableOperationSerializer : HttpSerialize<CreateTableRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateTableRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        builder.body = ByteArrayContent(serializeCreateTableOperationBody(context, input))
        // setMissing leaves any Content-Type already on the builder in place, and otherwise sets
        // the JSON 1.0 protocol media type.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}
