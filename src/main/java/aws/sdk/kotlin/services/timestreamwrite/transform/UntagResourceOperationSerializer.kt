/*
 * Builds the HTTP request for an untag call: a POST to path "/" whose body comes from
 * serializeUntagResourceOperationBody. The result is a builder that later steps of the call still
 * work on, so it is returned unfinished.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.UntagResourceRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UntagResourceOperationSerializer : HttpSerialize<UntagResourceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UntagResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        // The whole JSON body is serialized into memory as bytes before the request is sent.
        builder.body = ByteArrayContent(serializeUntagResourceOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // The JSON 1.0 content type is added, but a Content-Type header that is already
            // present is left as it is.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}
