/*
 * Parses a JSON error payload into a RejectedRecordsException builder, setting Message and
 * RejectedRecords and skipping any other key. The descriptors are rebuilt on each call, and their
 * index values are what findNextFieldIndex returns, so the when branches map JSON keys to builder
 * fields.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.RejectedRecordsException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRejectedRecordsExceptionError(builder: RejectedRecordsException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val REJECTEDRECORDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("RejectedRecords"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
        field(REJECTEDRECORDS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends only when findNextFieldIndex returns null, which marks the end of the
        // object; unknown keys go to skipValue so parsing can carry on past them.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // A fresh list is assigned, so a repeated RejectedRecords key replaces the earlier
                // list rather than extending it; for example [r1, null, r2] gives [r1, r2].
                REJECTEDRECORDS_DESCRIPTOR.index -> builder.rejectedRecords = buildList {
                    deserializeList(REJECTEDRECORDS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // null elements are consumed but not added
                            val el0 = if (nextHasValue()) {
                                // The element is read by passing the same outer deserializer, so
                                // the nested read leaves the read position at the next list
                                // element.
                                deserializeRejectedRecordDocument(deserializer)
                            } else {
                                deserializeNull()
                                null
                            }
                            if (el0 != null) add(el0)
                        }
                    }
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
