/*
 * Builds the HTTP request for ListBatchLoadTasks: a POST to the root path whose body holds the
 * bytes from serializeListBatchLoadTasksOperationBody, tagged with the JSON 1.0 content type.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.ListBatchLoadTasksRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListBatchLoadTasksOperationSerializer : HttpSerialize<ListBatchLoadTasksRequest> {

    override suspend fun serialize(context: ExecutionContext, input: ListBatchLoadTasksRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeListBatchLoadTasksOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // The header is set only when the body is not the Empty type, and setMissing leaves any
        // Content-Type already on the builder unchanged.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}
