/*
 * Builds an AccessDeniedException from an HTTP response by reading the whole body. If a body is
 * present, it is handed to the JSON helper that fills the builder's message, and the exception is
 * then built.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.AccessDeniedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class AccessDeniedExceptionDeserializer : HttpDeserialize<AccessDeniedException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): AccessDeniedException {
        val response = call.response
        val payload = response.body.readAll()
        val builder = AccessDeniedException.Builder()
        // A null payload skips parsing, giving an exception whose message is never set.
        if (payload != null) {
            deserializeAccessDeniedExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
