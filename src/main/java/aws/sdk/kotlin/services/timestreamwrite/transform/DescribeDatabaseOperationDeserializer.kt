/*
 * Turns a finished HTTP call into a DescribeDatabaseResponse. A non-success status goes to
 * throwDescribeDatabaseError, which never returns. Otherwise the body is read, parsed into a
 * builder, corrected and built.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.DescribeDatabaseResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DescribeDatabaseOperationDeserializer : HttpDeserialize<DescribeDatabaseResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DescribeDatabaseResponse {
        // The status is checked first so that an error body is never parsed as a normal result.
        if (!call.response.status.isSuccess()) {
            throwDescribeDatabaseError(context, call)
        }

        val builder = DescribeDatabaseResponse.Builder()
        val payload = call.response.body.readAll()
        // With no body the builder stays empty, but correctErrors and build still run on it.
        if (payload != null) {
            deserializeDescribeDatabaseOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
