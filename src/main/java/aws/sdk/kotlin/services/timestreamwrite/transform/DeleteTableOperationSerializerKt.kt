/*
 * Turns a DeleteTableRequest into JSON body bytes holding DatabaseName and TableName members. Both
 * are registered in an object descriptor and then written in that same order.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.DeleteTableRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDeleteTableOperationBody(context: ExecutionContext, input: DeleteTableRequest): ByteArray {
    val serializer = JsonSerializer()
    val rootDescriptor = SdkObjectDescriptor.build {
        field(DATABASENAME_DESCRIPTOR)
        field(TABLENAME_DESCRIPTOR)
    }
    serializer.serializeStruct(rootDescriptor) {
        // Each member is written only when it is non-null. With both null the body is an empty
        // object; with only tableName set, just TableName appears.
        input.databaseName?.let { field(DATABASENAME_DESCRIPTOR, it) }
        input.tableName?.let { field(TABLENAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}

/**
 * Being private, these top-level descriptors are visible only in this file, so they do not clash
 * with the same-named descriptor in the database serializer file.
 */
private val DATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))

private val TABLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableName"))
