/*
 * Turns the HTTP response of a DeleteDatabase call into a DeleteDatabaseResponse. A non-success
 * status goes to throwDeleteDatabaseError, which never returns; otherwise the body is not read and
 * an empty response is built.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.DeleteDatabaseResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteDatabaseOperationDeserializer : HttpDeserialize<DeleteDatabaseResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteDatabaseResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwDeleteDatabaseError(context, call)

        return DeleteDatabaseResponse {
            correctErrors()
        }
    }
}
