/*
 * Builds the HTTP request for DescribeBatchLoadTask: a POST to the root path whose body is the
 * JSON produced by serializeDescribeBatchLoadTaskOperationBody.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.DescribeBatchLoadTaskRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class DescribeBatchLoadTaskOperationSerializer : HttpSerialize<DescribeBatchLoadTaskRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeBatchLoadTaskRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/" }
        builder.body = ByteArrayContent(serializeDescribeBatchLoadTaskOperationBody(context, input))
        // setMissing keeps any Content-Type already set on the builder and adds the JSON 1.0 media
        // type only when none is present.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        return builder
    }
}
