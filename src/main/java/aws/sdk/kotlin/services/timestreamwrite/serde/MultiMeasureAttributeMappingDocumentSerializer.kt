/*
 * Writes a MultiMeasureAttributeMapping as one JSON object, using the same three key names that
 * the matching deserializer reads. The source column is always written. The target attribute name
 * and the measure value type are written only when set. MixedMeasureMapping serialization calls
 * this function for each element of its list.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.MultiMeasureAttributeMapping
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeMultiMeasureAttributeMappingDocument(serializer: aws.smithy.kotlin.runtime.serde.Serializer, input: MultiMeasureAttributeMapping) {
    val MEASUREVALUETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("MeasureValueType"))
    val SOURCECOLUMN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceColumn"))
    val TARGETMULTIMEASUREATTRIBUTENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TargetMultiMeasureAttributeName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MEASUREVALUETYPE_DESCRIPTOR)
        field(SOURCECOLUMN_DESCRIPTOR)
        field(TARGETMULTIMEASUREATTRIBUTENAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // There is no null check on sourceColumn, so this key appears in every serialized mapping.
        field(SOURCECOLUMN_DESCRIPTOR, input.sourceColumn)
        if (input.targetMultiMeasureAttributeName != null) {
            field(TARGETMULTIMEASUREATTRIBUTENAME_DESCRIPTOR, input.targetMultiMeasureAttributeName)
        }

        // When the type is set, its string value is written rather than the enum object, matching
        // the fromValue lookup used when reading.
        if (input.measureValueType != null) {
            field(MEASUREVALUETYPE_DESCRIPTOR, input.measureValueType.value)
        }
    }
}
