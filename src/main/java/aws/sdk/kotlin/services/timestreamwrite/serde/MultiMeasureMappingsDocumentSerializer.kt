/*
 * Writes MultiMeasureMappings as a JSON object. The attribute mappings list has each element
 * written by serializeMultiMeasureAttributeMappingDocument, and the target name is optional.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.MultiMeasureMappings
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeMultiMeasureMappingsDocument(serializer: Serializer, input: MultiMeasureMappings) {
    val MULTIMEASUREATTRIBUTEMAPPINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MultiMeasureAttributeMappings"))
    val TARGETMULTIMEASURENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TargetMultiMeasureName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MULTIMEASUREATTRIBUTEMAPPINGS_DESCRIPTOR)
        field(TARGETMULTIMEASURENAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Written without a null check, so the list key appears on every call, as an empty array
        // when there are no mappings.
        listField(MULTIMEASUREATTRIBUTEMAPPINGS_DESCRIPTOR) {
            for (el0 in input.multiMeasureAttributeMappings) {
                // asSdkSerializable pairs the element with its serializer function, so the list
                // writer can emit it as a nested object.
                serializeSdkSerializable(el0.asSdkSerializable(::serializeMultiMeasureAttributeMappingDocument))
            }
        }
        // Unlike the list, the target name is left out when null.
        input.targetMultiMeasureName?.let { field(TARGETMULTIMEASURENAME_DESCRIPTOR, it) }
    }
}
