/*
 * Reads a RecordsIngested JSON object into its builder. Each known key is matched to a descriptor
 * index and read as an Int, and any key not listed is skipped. The builder is finished only after
 * the whole object has been consumed.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.RecordsIngested
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRecordsIngestedDocument(deserializer: Deserializer): RecordsIngested {
    val builder = RecordsIngested.Builder()
    val RECORDSINGESTED_MAGNETICSTORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MagneticStore"))
    val RECORDSINGESTED_MEMORYSTORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MemoryStore"))
    val RECORDSINGESTED_TOTAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Total"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(RECORDSINGESTED_MAGNETICSTORE_DESCRIPTOR)
        field(RECORDSINGESTED_MEMORYSTORE_DESCRIPTOR)
        field(RECORDSINGESTED_TOTAL_DESCRIPTOR)
    }
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            // findNextFieldIndex returns the descriptor index of the next key, or null at the end
            // of the object. For example, with {"Total":5,"Other":1}, Total sets total = 5 and
            // Other is skipped, so magneticStore and memoryStore stay unset.
            when(findNextFieldIndex()) {
                RECORDSINGESTED_MAGNETICSTORE_DESCRIPTOR.index -> builder.magneticStore = deserializeInt()
                RECORDSINGESTED_MEMORYSTORE_DESCRIPTOR.index -> builder.memoryStore = deserializeInt()
                RECORDSINGESTED_TOTAL_DESCRIPTOR.index -> builder.total = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
