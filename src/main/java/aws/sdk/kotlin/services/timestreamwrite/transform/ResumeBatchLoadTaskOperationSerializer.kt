/*
 * Builds the HTTP request for the resume-batch-load-task call: a POST to path "/" whose body is a
 * JSON object made by the private helper below. The Content-Type header is set to the JSON 1.0
 * type only when no earlier step has already set one, since setMissing leaves an existing value
 * untouched. The helper describes the object with one field descriptor and writes the request's
 * task id into it.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.ResumeBatchLoadTaskRequest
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

internal class ResumeBatchLoadTaskOperationSerializer : HttpSerialize<ResumeBatchLoadTaskRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ResumeBatchLoadTaskRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        builder.body = ByteArrayContent(serializeResumeBatchLoadTaskOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}

private fun serializeResumeBatchLoadTaskOperationBody(context: ExecutionContext, input: ResumeBatchLoadTaskRequest): ByteArray {
    val serializer = JsonSerializer()
                // The descriptor maps the task id to the JSON key "TaskId", with a string value.
                val TASKID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TaskId"))
                val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                    field(TASKID_DESCRIPTOR)
                }
                serializer.beginStruct(OBJ_DESCRIPTOR)
                    .apply {
                        // A null taskId is left out entirely, so a request without one serializes
                        // as an empty object {}.
                        input.taskId?.let { field(TASKID_DESCRIPTOR, it) }
                    }
                    .endStruct()
                return serializer.toByteArray()
}
