/*
 * Builds the HTTP request for DescribeDatabase. It is a POST to the root path whose body is the
 * JSON produced by serializeDescribeDatabaseOperationBody, with a JSON content type added.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.DescribeDatabaseRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DescribeDatabaseOperationSerializer : HttpSerialize<DescribeDatabaseRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeDatabaseRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // Every DescribeDatabase request is sent to the root path; only the body carries the
            // request's data.
            path = "/"
        }
        val payload = serializeDescribeDatabaseOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing adds Content-Type only when the builder doesn't already have one, so a
            // value set earlier is kept.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}
