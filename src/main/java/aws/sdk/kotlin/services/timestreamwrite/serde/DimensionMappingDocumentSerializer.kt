/*
 * Writes a DimensionMapping as a JSON object with DestinationColumn and SourceColumn keys, using
 * the same key names that deserializeDimensionMappingDocument reads.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.DimensionMapping
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDimensionMappingDocument(serializer: Serializer, input: DimensionMapping) {
    val DESTINATIONCOLUMN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DestinationColumn"))
    val SOURCECOLUMN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceColumn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATIONCOLUMN_DESCRIPTOR)
        field(SOURCECOLUMN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out rather than written as null, so a mapping with only
        // sourceColumn set produces {"SourceColumn":...}.
        input.destinationColumn?.let { field(DESTINATIONCOLUMN_DESCRIPTOR, it) }
        input.sourceColumn?.let { field(SOURCECOLUMN_DESCRIPTOR, it) }
    }
}
