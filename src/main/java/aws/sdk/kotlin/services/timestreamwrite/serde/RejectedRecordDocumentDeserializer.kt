/*
 * Reads a RejectedRecord JSON object field by field into its builder. ExistingVersion is read as a
 * Long, Reason as a String and RecordIndex as an Int. The result is built only after the object
 * ends.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.RejectedRecord
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRejectedRecordDocument(deserializer: Deserializer): RejectedRecord {
    val builder = RejectedRecord.Builder()
    val REJECTEDRECORD_EXISTINGVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("ExistingVersion"))
    val REJECTEDRECORD_REASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Reason"))
    val REJECTEDRECORD_RECORDINDEX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("RecordIndex"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(REJECTEDRECORD_EXISTINGVERSION_DESCRIPTOR)
        field(REJECTEDRECORD_REASON_DESCRIPTOR)
        field(REJECTEDRECORD_RECORDINDEX_DESCRIPTOR)
    }
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                REJECTEDRECORD_EXISTINGVERSION_DESCRIPTOR.index -> builder.existingVersion = deserializeLong()
                REJECTEDRECORD_REASON_DESCRIPTOR.index -> builder.reason = deserializeString()
                REJECTEDRECORD_RECORDINDEX_DESCRIPTOR.index -> builder.recordIndex = deserializeInt()
                // The loop ends only when no key remains. skipValue consumes any key not described
                // above, so the reader stays positioned at the next key, and a key absent from the
                // input leaves that builder property unset.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
