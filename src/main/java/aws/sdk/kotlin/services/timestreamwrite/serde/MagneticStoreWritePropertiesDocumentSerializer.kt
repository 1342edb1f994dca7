/*
 * Writes MagneticStoreWriteProperties as a JSON object holding the EnableMagneticStoreWrites flag.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.MagneticStoreWriteProperties
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeMagneticStoreWritePropertiesDocument(serializer: Serializer, input: MagneticStoreWriteProperties) {
    val ENABLEMAGNETICSTOREWRITES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("EnableMagneticStoreWrites"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENABLEMAGNETICSTOREWRITES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Only a null flag is skipped and false is still written, so unset and false stay
        // distinct: null leaves the key out, false writes "EnableMagneticStoreWrites":false.
        input.enableMagneticStoreWrites?.let { field(ENABLEMAGNETICSTOREWRITES_DESCRIPTOR, it) }
    }
}
