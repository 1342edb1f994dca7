/*
 * Turns a DescribeBatchLoadTask HTTP response into a DescribeBatchLoadTaskResponse. Failure
 * statuses go to the error path, which throws. Successful bodies are parsed into a builder, then
 * corrected and built.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.DescribeBatchLoadTaskResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class DescribeBatchLoadTaskOperationDeserializer : HttpDeserialize<DescribeBatchLoadTaskResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DescribeBatchLoadTaskResponse {
        // throwDescribeBatchLoadTaskError returns Nothing, so a non-success status never reaches
        // the builder below.
        if (!call.response.status.isSuccess()) {
            throwDescribeBatchLoadTaskError(context, call)
        }

        val builder = DescribeBatchLoadTaskResponse.Builder()

        call.response.body.readAll()?.let { payload ->
            deserializeDescribeBatchLoadTaskOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
