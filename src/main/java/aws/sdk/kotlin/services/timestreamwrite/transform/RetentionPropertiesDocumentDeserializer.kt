/*
 * Reads a JSON object into a RetentionProperties value. Two Long field descriptors are matched
 * against the keys by index. The loop fills the builder field by field and skips unknown keys. It
 * ends when the deserializer reports there are no more fields.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.RetentionProperties
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRetentionPropertiesDocument(deserializer: Deserializer): RetentionProperties {
    val builder = RetentionProperties.Builder()
            val MAGNETICSTORERETENTIONPERIODINDAYS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("MagneticStoreRetentionPeriodInDays"))
val MEMORYSTORERETENTIONPERIODINHOURS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("MemoryStoreRetentionPeriodInHours"))
val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                    field(MAGNETICSTORERETENTIONPERIODINDAYS_DESCRIPTOR)
field(MEMORYSTORERETENTIONPERIODINHOURS_DESCRIPTOR)
}
            deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
                while (true) {
                // A null index means the object has ended. For example,
                // {"MemoryStoreRetentionPeriodInHours":24,"Foo":1} sets hours to 24 and skips Foo,
                // leaving days unset.
                when (findNextFieldIndex()) {
                    MAGNETICSTORERETENTIONPERIODINDAYS_DESCRIPTOR.index -> builder.magneticStoreRetentionPeriodInDays = deserializeLong()
MEMORYSTORERETENTIONPERIODINHOURS_DESCRIPTOR.index -> builder.memoryStoreRetentionPeriodInHours = deserializeLong()
null -> break
                else -> skipValue()
                }
            }
        }
    builder.correctErrors()
    return builder.build()
}
