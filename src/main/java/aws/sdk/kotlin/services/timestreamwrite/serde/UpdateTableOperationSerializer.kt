package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.UpdateTableRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateTableOperationSerializer : HttpSerializer.NonStreaming<UpdateTableRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateTableRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Every call is a POST to the root path; the operation is chosen by headers and body, not
        // the URL.
        builder.url {
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializeUpdateTableOperationBody(context, input))
        // HttpBody.fromBytes always yields a non-empty body type here, so the header is set;
        // setMissing keeps any Content-Type already present.
        if (builder.body !is HttpBody.Empty)
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        return builder
    }
}
