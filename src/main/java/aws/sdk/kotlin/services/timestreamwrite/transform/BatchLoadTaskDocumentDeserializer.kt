/*
 * Rebuilds a BatchLoadTask summary from a JSON object. It uses the same descriptor-and-loop
 * pattern as the task description reader, but with only seven flat members and no nested objects.
 * Members arrive in any order: each matched name sets one builder property, unknown names are
 * skipped, and the loop ends when the object closes.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.BatchLoadStatus
import aws.sdk.kotlin.services.timestreamwrite.model.BatchLoadTask
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

/**
 * The deserializer must be at the start of the object, and the whole object is consumed before the
 * built task is returned.
 */
internal fun deserializeBatchLoadTaskDocument(deserializer: Deserializer): BatchLoadTask {
    val builder = BatchLoadTask.Builder()
    val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationTime"))
    val DATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))
    val LASTUPDATEDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastUpdatedTime"))
    val RESUMABLEUNTIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ResumableUntil"))
    val TABLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableName"))
    val TASKID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TaskId"))
    val TASKSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TaskStatus"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATIONTIME_DESCRIPTOR)
        field(DATABASENAME_DESCRIPTOR)
        field(LASTUPDATEDTIME_DESCRIPTOR)
        field(RESUMABLEUNTIL_DESCRIPTOR)
        field(TABLENAME_DESCRIPTOR)
        field(TASKID_DESCRIPTOR)
        field(TASKSTATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // CreationTime, LastUpdatedTime and ResumableUntil are all parsed from text as
                // epoch seconds; for example, "90.25" becomes an Instant 90 seconds and 250
                // milliseconds after the epoch.
                CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = Instant.fromEpochSeconds(deserializeString())
                DATABASENAME_DESCRIPTOR.index -> builder.databaseName = deserializeString()
                LASTUPDATEDTIME_DESCRIPTOR.index -> builder.lastUpdatedTime = Instant.fromEpochSeconds(deserializeString())
                RESUMABLEUNTIL_DESCRIPTOR.index -> builder.resumableUntil = Instant.fromEpochSeconds(deserializeString())
                TABLENAME_DESCRIPTOR.index -> builder.tableName = deserializeString()
                TASKID_DESCRIPTOR.index -> builder.taskId = deserializeString()
                TASKSTATUS_DESCRIPTOR.index -> builder.taskStatus = BatchLoadStatus.fromValue(deserializeString())
                // Reaching the end of the object is the only exit from the loop, so an object with
                // no members yields a task with no property assigned.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
