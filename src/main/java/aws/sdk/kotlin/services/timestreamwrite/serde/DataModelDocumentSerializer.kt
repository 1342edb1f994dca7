/*
 * Writes a DataModel as a JSON-style object through the smithy Serializer, first declaring one
 * field descriptor per member and registering them all in an object descriptor, then emitting the
 * struct body. Optional scalar members are written only when non-null, and nested mappings are
 * handed off to the dimension, multi-measure and mixed-measure mapping serializers, so this
 * function only decides which members appear and under what JSON names.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.DataModel
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeDataModelDocument(serializer: Serializer, input: DataModel) {
    val DIMENSIONMAPPINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("DimensionMappings"))
    val MEASURENAMECOLUMN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MeasureNameColumn"))
    val MIXEDMEASUREMAPPINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MixedMeasureMappings"))
    val MULTIMEASUREMAPPINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("MultiMeasureMappings"))
    val TIMECOLUMN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TimeColumn"))
    val TIMEUNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TimeUnit"))

    // The fields are registered alphabetically, but the calls in the struct body below write them
    // in a different order, so the body's call order decides the output order.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DIMENSIONMAPPINGS_DESCRIPTOR)
        field(MEASURENAMECOLUMN_DESCRIPTOR)
        field(MIXEDMEASUREMAPPINGS_DESCRIPTOR)
        field(MULTIMEASUREMAPPINGS_DESCRIPTOR)
        field(TIMECOLUMN_DESCRIPTOR)
        field(TIMEUNIT_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.timeColumn?.let { field(TIMECOLUMN_DESCRIPTOR, it) }
        // The enum is written as its value string, not as the Kotlin constant name.
        input.timeUnit?.let { field(TIMEUNIT_DESCRIPTOR, it.value) }
        // dimensionMappings is read without a null check, so this list field is always emitted,
        // and an empty list becomes an empty array.
        listField(DIMENSIONMAPPINGS_DESCRIPTOR) {
            for (el in input.dimensionMappings ) {
                serializeSdkSerializable(el.asSdkSerializable(::serializeDimensionMappingDocument))
            }
        }
        // The nested struct is written by passing the multi-measure serializer as a function
        // reference, which writes its members inside this field.
        input.multiMeasureMappings?.let { field(MULTIMEASUREMAPPINGS_DESCRIPTOR, it, ::serializeMultiMeasureMappingsDocument) }
        // Unlike dimensionMappings, this list is skipped entirely when null, so null gives no key
        // while an empty list gives an empty array.
        input.mixedMeasureMappings?.let {
            listField(MIXEDMEASUREMAPPINGS_DESCRIPTOR) {
                for (el in it) {
                    serializeSdkSerializable(el.asSdkSerializable(::serializeMixedMeasureMappingDocument))
                }
            }
        }
        input.measureNameColumn?.let { field(MEASURENAMECOLUMN_DESCRIPTOR, it) }
    }
}
