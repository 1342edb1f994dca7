/*
 * Turns a DeleteDatabaseRequest into the JSON request body bytes. It registers one DatabaseName
 * field in an object descriptor, then writes the value through a JsonSerializer against that
 * descriptor.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.DeleteDatabaseRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDeleteDatabaseOperationBody(context: ExecutionContext, input: DeleteDatabaseRequest): ByteArray {
    val serializer = JsonSerializer()
    val rootDescriptor = SdkObjectDescriptor.build {
        field(DATABASENAME_DESCRIPTOR)
    }
    serializer.serializeStruct(rootDescriptor) {
        // A null databaseName writes no DatabaseName member at all, rather than a JSON null.
        input.databaseName?.let { field(DATABASENAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}

/**
 * The same descriptor instance is used both to build the root descriptor and to write the field,
 * which ties the value to the DatabaseName key.
 */
private val DATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))
