/*
 * Turns an UpdateDatabaseRequest into a POST request to the root path whose body is a JSON object
 * holding the database name and KMS key id. The serializer class builds the request shell, calls
 * the body function, and then labels the body with the JSON 1.0 content type.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.UpdateDatabaseRequest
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Builds fresh descriptors on each call and writes only non-null fields. A request with just
 * databaseName set yields an object with a DatabaseName member and no KmsKeyId key. With both
 * fields null, the result is an empty JSON object.
 */
internal fun serializeUpdateDatabaseOperationBody(context: ExecutionContext, input: UpdateDatabaseRequest): ByteArray {
    val serializer = JsonSerializer()
    val DatabaseNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))
    val KmsKeyIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(DatabaseNameDescriptor)
        field(KmsKeyIdDescriptor)
    }
    serializer.serializeStruct(objDescriptor) {
        input.databaseName?.let { field(DatabaseNameDescriptor, it) }
        input.kmsKeyId?.let { field(KmsKeyIdDescriptor, it) }
    }
    return serializer.toByteArray()
}

class UpdateDatabaseOperationSerializer : HttpSerialize<UpdateDatabaseRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateDatabaseRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        // The whole body is serialized into a byte array before the request builder is returned.
        builder.body = ByteArrayContent(serializeUpdateDatabaseOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}
