/*
 * Writes a DescribeDatabaseRequest as a JSON object that has at most one member, DatabaseName, and
 * returns its bytes.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.DescribeDatabaseRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDescribeDatabaseOperationBody(context: ExecutionContext, input: DescribeDatabaseRequest): ByteArray {
    val serializer = JsonSerializer()

    val DATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(DATABASENAME_DESCRIPTOR)
        }

    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
            // A null databaseName writes no member, so the body is the empty object {}. A name of
            // "db1" gives {"DatabaseName":"db1"}.
            input.databaseName?.let { field(DATABASENAME_DESCRIPTOR, it) }
        }
        .endStruct()

    // The struct must be ended before the bytes are taken so that the object is closed.
    return serializer.toByteArray()
}
