/*
 * Builds a RejectedRecordsException from an HTTP error response by reading the whole body into
 * bytes and passing them to deserializeRejectedRecordsExceptionError to fill a builder, then
 * building it.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.RejectedRecordsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RejectedRecordsExceptionDeserializer : HttpDeserialize<RejectedRecordsException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): RejectedRecordsException {
        val response = call.response
        val payload = response.body.readAll()
        val builder = RejectedRecordsException.Builder()
        // A null body skips parsing, so the exception is still returned, just without a message or
        // rejected records.
        if (payload != null) {
            deserializeRejectedRecordsExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
