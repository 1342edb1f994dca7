/*
 * Turns a JSON object into a BatchLoadProgressReport by filling a builder and then building it.
 * Six field descriptors tie the JSON names to Long members and are registered in one object
 * descriptor. deserializeStruct then walks the object's fields. Each field index found is matched
 * to its descriptor and read as a Long into the matching builder property. Fields with no matching
 * descriptor are skipped. correctErrors runs on the builder just before build.
 */
@file:JvmName("BatchLoadProgressReportDocumentDeserializerKt")

package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.BatchLoadProgressReport
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeBatchLoadProgressReportDocument(deserializer: Deserializer): BatchLoadProgressReport {
        val builder = BatchLoadProgressReport.Builder()
        val bytesMeteredDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("BytesMetered"))
        val fileFailuresDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("FileFailures"))
        val parseFailuresDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("ParseFailures"))
        val recordIngestionFailuresDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("RecordIngestionFailures"))
        val recordsIngestedDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("RecordsIngested"))
        val recordsProcessedDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("RecordsProcessed"))
        // The when below compares findNextFieldIndex against each descriptor's index, so every
        // descriptor it tests must be registered here.
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(bytesMeteredDescriptor)
            field(fileFailuresDescriptor)
            field(parseFailuresDescriptor)
            field(recordIngestionFailuresDescriptor)
            field(recordsIngestedDescriptor)
            field(recordsProcessedDescriptor)
        }
        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            // Repeats once per JSON field until findNextFieldIndex reports null. Members absent
            // from the input are never assigned, so they keep the builder's initial values.
            loop@while (true) {
                when (findNextFieldIndex()) {
                    // Example: {"RecordsIngested": 5, "Extra": 1} sets only recordsIngested to 5,
                    // and "Extra" falls to skipValue.
                    bytesMeteredDescriptor.index -> builder.bytesMetered = deserializeLong()
                    fileFailuresDescriptor.index -> builder.fileFailures = deserializeLong()
                    parseFailuresDescriptor.index -> builder.parseFailures = deserializeLong()
                    recordIngestionFailuresDescriptor.index -> builder.recordIngestionFailures = deserializeLong()
                    recordsIngestedDescriptor.index -> builder.recordsIngested = deserializeLong()
                    recordsProcessedDescriptor.index -> builder.recordsProcessed = deserializeLong()
                    // Null means no fields remain. Without this break the while (true) would never
                    // exit.
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
        // Runs after every field has been read, so it sees exactly which members the input set.
        builder.correctErrors()
        return builder.build()
    }
