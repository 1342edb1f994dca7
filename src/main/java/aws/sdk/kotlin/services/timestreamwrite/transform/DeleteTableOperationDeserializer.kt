/*
 * Builds the result of a table delete from the HTTP response. Any non-success status goes to
 * throwDeleteTableError, which returns Nothing, so the builder path runs only for successful
 * responses. Nothing is read from the response, and the result is a DeleteTableResponse built with
 * no fields set.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.DeleteTableResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteTableOperationDeserializer : HttpDeserialize<DeleteTableResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteTableResponse {
        if (!call.response.status.isSuccess()) throwDeleteTableError(context,call)
        
        val builder = DeleteTableResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
