/*
 * Writes one Record as a JSON object. It pairs each property with its JSON key and kind in a field
 * descriptor and registers those descriptors in an object descriptor. It then passes each non-null
 * property through serializeStruct. Nested Dimensions and MeasureValues elements are each written
 * by their own document serializer.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.Record
import aws.sdk.kotlin.services.timestreamwrite.transform.serializeDimensionDocument
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeRecordDocument(serializer: Serializer, input: Record) {
    val RECORD_DIMENSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Dimensions"))
    val RECORD_MEASURE_NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MeasureName"))
    val RECORD_MEASURE_VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MeasureValue"))
    // MeasureValueType and TimeUnit are declared as SerialKind.Enum, but the code below writes
    // them as the enum's raw value string.
    val RECORD_MEASURE_VALUE_TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("MeasureValueType"))
    val RECORD_MEASURE_VALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MeasureValues"))
    val RECORD_TIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Time"))
    val RECORD_TIME_UNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TimeUnit"))
    val RECORD_VERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("Version"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(RECORD_DIMENSIONS_DESCRIPTOR)
        field(RECORD_MEASURE_NAME_DESCRIPTOR)
        field(RECORD_MEASURE_VALUE_DESCRIPTOR)
        field(RECORD_MEASURE_VALUE_TYPE_DESCRIPTOR)
        field(RECORD_MEASURE_VALUES_DESCRIPTOR)
        field(RECORD_TIME_DESCRIPTOR)
        field(RECORD_TIME_UNIT_DESCRIPTOR)
        field(RECORD_VERSION_DESCRIPTOR)
    }
    serializer.serializeStruct(objDescriptor) {
        // A null list leaves out the Dimensions key entirely, while an empty list still writes
        // "Dimensions": [].
        if (input.dimensions != null) {
            listField(RECORD_DIMENSIONS_DESCRIPTOR) {
                for (element in input.dimensions) {
                    // asSdkSerializable wraps each Dimension so that serializeDimensionDocument
                    // writes it as a nested object inside the array.
                    serializeSdkSerializable(asSdkSerializable(element, ::serializeDimensionDocument))
                }
            }
        }
        // Scalar properties follow the same rule: a null value writes no key at all rather than a
        // JSON null.
        input.measureName?.let {
            field(RECORD_MEASURE_NAME_DESCRIPTOR, it)
        }
        input.measureValue?.let {
            field(RECORD_MEASURE_VALUE_DESCRIPTOR, it)
        }
        input.measureValueType?.let {
            // it.value writes the enum's wire string, not the Kotlin constant name.
            field(RECORD_MEASURE_VALUE_TYPE_DESCRIPTOR, it.value)
        }
        input.time?.let {
            field(RECORD_TIME_DESCRIPTOR, it)
        }
        input.timeUnit?.let {
            field(RECORD_TIME_UNIT_DESCRIPTOR, it.value)
        }
        input.version?.let {
            field(RECORD_VERSION_DESCRIPTOR, it)
        }
        // MeasureValues is written last, after Version, so in the output it follows the order of
        // these calls rather than the order of the descriptor list. Each element is written by
        // serializeMeasureValueDocument.
        if (input.measureValues != null) {
            listField(RECORD_MEASURE_VALUES_DESCRIPTOR) {
                for (element in input.measureValues) {
                    serializeSdkSerializable(asSdkSerializable(element, ::serializeMeasureValueDocument))
                }
            }
        }
    }
}
