/*
 * Builds the HTTP request for a table delete. It is a POST to the root path, and its JSON body
 * comes from serializeDeleteTableOperationBody and is wrapped as byte content.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.DeleteTableRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteTableOperationSerializer : HttpSerialize<DeleteTableRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteTableRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val body = serializeDeleteTableOperationBody(context, input)
        builder.body = ByteArrayContent(body)
        // setMissing adds the JSON 1.0 content type only when no Content-Type is already on the
        // builder, and leaves an existing one untouched.
        if ( builder.body !is HttpBody.Empty ) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}
