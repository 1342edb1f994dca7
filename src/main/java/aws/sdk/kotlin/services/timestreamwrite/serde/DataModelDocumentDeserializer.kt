/*
 * Reads a DataModel JSON object and its nested mapping objects into model builders. Each reader
 * declares field descriptors and registers them in an object descriptor. It then loops over the
 * keys in whatever order they appear, dispatches by field index and skips unknown keys until
 * findNextFieldIndex returns null. Nested lists go through deserializeDocumentList with an element
 * reader, while nested objects call their own reader on the same deserializer. Each reader ends
 * with correctErrors() and then build().
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.DataModel
import aws.sdk.kotlin.services.timestreamwrite.model.DimensionMapping
import aws.sdk.kotlin.services.timestreamwrite.model.MeasureValueType
import aws.sdk.kotlin.services.timestreamwrite.model.MixedMeasureMapping
import aws.sdk.kotlin.services.timestreamwrite.model.MultiMeasureAttributeMapping
import aws.sdk.kotlin.services.timestreamwrite.model.MultiMeasureMappings
import aws.sdk.kotlin.services.timestreamwrite.model.TimeUnit
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDataModelDocument(deserializer: Deserializer): DataModel {
    val builder = DataModel.Builder()
    // A new member needs its descriptor, a field() entry in OBJ_DESCRIPTOR and a branch in the
    // loop. A key without a registered descriptor falls to skipValue().
    val DIMENSIONMAPPINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("DimensionMappings"))
    val MEASURENAMECOLUMN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MeasureNameColumn"))
    val MIXEDMEASUREMAPPINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MixedMeasureMappings"))
    val MULTIMEASUREMAPPINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("MultiMeasureMappings"))
    val TIMECOLUMN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TimeColumn"))
    val TIMEUNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TimeUnit"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DIMENSIONMAPPINGS_DESCRIPTOR)
        field(MEASURENAMECOLUMN_DESCRIPTOR)
        field(MIXEDMEASUREMAPPINGS_DESCRIPTOR)
        field(MULTIMEASUREMAPPINGS_DESCRIPTOR)
        field(TIMECOLUMN_DESCRIPTOR)
        field(TIMEUNIT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // A list of three objects where one element is JSON null becomes a two-element
                // list here.
                DIMENSIONMAPPINGS_DESCRIPTOR.index -> builder.dimensionMappings = deserializeDocumentList(deserializer, DIMENSIONMAPPINGS_DESCRIPTOR, ::deserializeDimensionMappingDocument)
                MEASURENAMECOLUMN_DESCRIPTOR.index -> builder.measureNameColumn = deserializeString()
                MIXEDMEASUREMAPPINGS_DESCRIPTOR.index -> builder.mixedMeasureMappings = deserializeDocumentList(deserializer, MIXEDMEASUREMAPPINGS_DESCRIPTOR, ::deserializeMixedMeasureMappingDocument)
                // The nested object is read in place, and the same deserializer continues with the
                // next key after it returns.
                MULTIMEASUREMAPPINGS_DESCRIPTOR.index -> builder.multiMeasureMappings = deserializeMultiMeasureMappingsDocument(deserializer)
                TIMECOLUMN_DESCRIPTOR.index -> builder.timeColumn = deserializeString()
                // An unrecognised unit string does not fail: "HOURS" would become
                // TimeUnit.SdkUnknown("HOURS").
                TIMEUNIT_DESCRIPTOR.index -> builder.timeUnit = TimeUnit.fromValue(deserializeString())
                // Null means the end of the object was reached; without this break the loop would
                // not end.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads a list of objects with the element reader; null elements are consumed but not added.
 */
internal fun <T> deserializeDocumentList(deserializer: Deserializer, descriptor: SdkFieldDescriptor, deserializeElement: (Deserializer) -> T): List<T> = buildList {
    // Builds the result with buildList, and each element reader consumes one object from the
    // shared deserializer.
    deserializer.deserializeList(descriptor) {
        while (hasNextElement()) {
            // The null must still be read with deserializeNull so the cursor moves on to the next
            // element; for example, [x, null, y] yields a list of size 2.
            if (nextHasValue()) add(deserializeElement(deserializer)) else deserializeNull()
        }
    }
}

/**
 * Reads one mapping object. Its keys may come in any order, and a missing key leaves that member
 * null.
 */
internal fun deserializeDimensionMappingDocument(deserializer: Deserializer): DimensionMapping {
    val builder = DimensionMapping.Builder()
    val DESTINATIONCOLUMN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DestinationColumn"))
    val SOURCECOLUMN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceColumn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATIONCOLUMN_DESCRIPTOR)
        field(SOURCECOLUMN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                DESTINATIONCOLUMN_DESCRIPTOR.index -> builder.destinationColumn = deserializeString()
                SOURCECOLUMN_DESCRIPTOR.index -> builder.sourceColumn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads the multi-measure mappings object. Its list member uses the same list helper and element
 * reader as the mixed mapping reader below.
 */
internal fun deserializeMultiMeasureMappingsDocument(deserializer: Deserializer): MultiMeasureMappings {
    val builder = MultiMeasureMappings.Builder()
    val MULTIMEASUREATTRIBUTEMAPPINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MultiMeasureAttributeMappings"))
    val TARGETMULTIMEASURENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TargetMultiMeasureName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MULTIMEASUREATTRIBUTEMAPPINGS_DESCRIPTOR)
        field(TARGETMULTIMEASURENAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                MULTIMEASUREATTRIBUTEMAPPINGS_DESCRIPTOR.index -> builder.multiMeasureAttributeMappings = deserializeDocumentList(deserializer, MULTIMEASUREATTRIBUTEMAPPINGS_DESCRIPTOR, ::deserializeMultiMeasureAttributeMappingDocument)
                TARGETMULTIMEASURENAME_DESCRIPTOR.index -> builder.targetMultiMeasureName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads one mixed mapping element. deserializeDocumentList calls it per element, so it must
 * consume exactly one object.
 */
internal fun deserializeMixedMeasureMappingDocument(deserializer: Deserializer): MixedMeasureMapping {
    val builder = MixedMeasureMapping.Builder()
    val MEASURENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MeasureName"))
    val MEASUREVALUETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("MeasureValueType"))
    val MULTIMEASUREATTRIBUTEMAPPINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MultiMeasureAttributeMappings"))
    val SOURCECOLUMN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceColumn"))
    val TARGETMEASURENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TargetMeasureName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MEASURENAME_DESCRIPTOR)
        field(MEASUREVALUETYPE_DESCRIPTOR)
        field(MULTIMEASUREATTRIBUTEMAPPINGS_DESCRIPTOR)
        field(SOURCECOLUMN_DESCRIPTOR)
        field(TARGETMEASURENAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                MEASURENAME_DESCRIPTOR.index -> builder.measureName = deserializeString()
                // The enum is read as a string first and then converted by
                // MeasureValueType.fromValue.
                MEASUREVALUETYPE_DESCRIPTOR.index -> builder.measureValueType = MeasureValueType.fromValue(deserializeString())
                // This is a list nested inside a list element, so the read recurses as deep as the
                // JSON nests.
                MULTIMEASUREATTRIBUTEMAPPINGS_DESCRIPTOR.index -> builder.multiMeasureAttributeMappings = deserializeDocumentList(deserializer, MULTIMEASUREATTRIBUTEMAPPINGS_DESCRIPTOR, ::deserializeMultiMeasureAttributeMappingDocument)
                SOURCECOLUMN_DESCRIPTOR.index -> builder.sourceColumn = deserializeString()
                TARGETMEASURENAME_DESCRIPTOR.index -> builder.targetMeasureName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
