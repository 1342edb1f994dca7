/*
 * Writes a RetentionProperties value as a JSON object with two Long fields. The key names match
 * those used by the matching deserializer, so a written object reads back into the same two
 * fields.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.RetentionProperties
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeRetentionPropertiesDocument(serializer: Serializer, input: RetentionProperties) {
    val MAGNETICSTORERETENTIONPERIODINDAYS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("MagneticStoreRetentionPeriodInDays"))
val MEMORYSTORERETENTIONPERIODINHOURS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("MemoryStoreRetentionPeriodInHours"))
val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                    field(MAGNETICSTORERETENTIONPERIODINDAYS_DESCRIPTOR)
field(MEMORYSTORERETENTIONPERIODINHOURS_DESCRIPTOR)
}
            serializer.beginStruct(OBJ_DESCRIPTOR)
                .apply {
                    // Both fields are written with no null check, unlike the optional TaskId.
                    // Hours are written before days, which the deserializer tolerates because it
                    // matches fields by key rather than by position.
                    field(MEMORYSTORERETENTIONPERIODINHOURS_DESCRIPTOR, input.memoryStoreRetentionPeriodInHours)
field(MAGNETICSTORERETENTIONPERIODINDAYS_DESCRIPTOR, input.magneticStoreRetentionPeriodInDays)
}
                .endStruct()
        
}
