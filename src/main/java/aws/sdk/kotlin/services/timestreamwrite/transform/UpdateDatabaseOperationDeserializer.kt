/*
 * Turns an UpdateDatabase HTTP response into an UpdateDatabaseResponse, handing non-success
 * statuses to throwUpdateDatabaseError, whose Nothing return type means the builder is reached
 * only for successful calls.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.UpdateDatabaseResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class UpdateDatabaseOperationDeserializer : HttpDeserialize<UpdateDatabaseResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateDatabaseResponse {
        if (!call.response.status.isSuccess()) {
            throwUpdateDatabaseError(context, call)
        }

        val builder = UpdateDatabaseResponse.Builder()

        val payload = call.response.body.readAll()
        // A missing body leaves the builder untouched, and the response is still built.
        if (payload != null) {
            builder.deserializeUpdateDatabaseOperationBody(payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
