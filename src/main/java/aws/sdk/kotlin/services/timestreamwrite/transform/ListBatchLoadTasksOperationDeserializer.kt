/*
 * Turns the HTTP response of a ListBatchLoadTasks call into a ListBatchLoadTasksResponse. A
 * non-success status goes to the error thrower before any body is read; otherwise the body bytes
 * fill a builder, which is then corrected and built.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.ListBatchLoadTasksResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListBatchLoadTasksOperationDeserializer : HttpDeserialize<ListBatchLoadTasksResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ListBatchLoadTasksResponse {
        val response = call.response
        val builder = ListBatchLoadTasksResponse.Builder()
        // throwListBatchLoadTasksError returns Nothing, so a failed call never reaches the body
        // read below.
        if (!response.status.isSuccess()) throwListBatchLoadTasksError(context, call)

        val payload = response.body.readAll()
        if (payload != null) {
            deserializeListBatchLoadTasksOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
