/*
 * Writes a MixedMeasureMapping as one JSON object through the given serializer. It builds field
 * descriptors for each call and adds them to an object descriptor, then fills the struct from the
 * input. The text fields and the mapping list are written only when they are non-null. The measure
 * value type is always written. Each list element is handed to
 * serializeMultiMeasureAttributeMappingDocument, so the nested objects share that function's field
 * rules.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.MixedMeasureMapping
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeMixedMeasureMappingDocument(serializer: aws.smithy.kotlin.runtime.serde.Serializer, input: MixedMeasureMapping) {
    val MEASURENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MeasureName"))
    val MEASUREVALUETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("MeasureValueType"))
    val MULTIMEASUREATTRIBUTEMAPPINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MultiMeasureAttributeMappings"))
    val SOURCECOLUMN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceColumn"))
    val TARGETMEASURENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TargetMeasureName"))
    // The object descriptor holds the five field descriptors that serializeStruct uses to frame
    // the object; the field calls inside the block below must use these same descriptor instances.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MEASURENAME_DESCRIPTOR)
        field(MEASUREVALUETYPE_DESCRIPTOR)
        field(MULTIMEASUREATTRIBUTEMAPPINGS_DESCRIPTOR)
        field(SOURCECOLUMN_DESCRIPTOR)
        field(TARGETMEASURENAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        if (input.measureName != null) {
            field(MEASURENAME_DESCRIPTOR, input.measureName)
        }

        if (input.sourceColumn != null) {
            field(SOURCECOLUMN_DESCRIPTOR, input.sourceColumn)
        }

        if (input.targetMeasureName != null) {
            field(TARGETMEASURENAME_DESCRIPTOR, input.targetMeasureName)
        }

        // There is no null check here because the code reads `.value` straight from the property,
        // so the enum's string form is always emitted.
        field(MEASUREVALUETYPE_DESCRIPTOR, input.measureValueType.value)
        if (input.multiMeasureAttributeMappings != null) {
            // A null list omits the key, but an empty list still writes
            // "MultiMeasureAttributeMappings" with no elements. Each element is wrapped by
            // asSdkSerializable so that the nested serializer writes it as its own object.
            listField(MULTIMEASUREATTRIBUTEMAPPINGS_DESCRIPTOR) {
                for (el0 in input.multiMeasureAttributeMappings) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeMultiMeasureAttributeMappingDocument))
                }
            }
        }
    }
}
