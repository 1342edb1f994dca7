/*
 * Reads one JSON object into a MultiMeasureAttributeMapping by filling a builder field by field.
 * Three known keys are matched by descriptor index, and any other key is skipped. After the object
 * is read, correctErrors runs on the builder, and then the result is built. For example,
 * {"SourceColumn":"c1","Other":1} sets only sourceColumn to "c1" and discards "Other".
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.MultiMeasureAttributeMapping
import aws.sdk.kotlin.services.timestreamwrite.model.ScalarMeasureValueType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeMultiMeasureAttributeMappingDocument(deserializer: Deserializer): MultiMeasureAttributeMapping {
    val builder = MultiMeasureAttributeMapping.Builder()
    val MEASUREVALUETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("MeasureValueType"))
    val SOURCECOLUMN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceColumn"))
    val TARGETMULTIMEASUREATTRIBUTENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TargetMultiMeasureAttributeName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MEASUREVALUETYPE_DESCRIPTOR)
        field(SOURCECOLUMN_DESCRIPTOR)
        field(TARGETMULTIMEASUREATTRIBUTENAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex returns the index of the next key's descriptor, or null when the
            // object has no more keys, so the loop reads keys in whatever order they arrive.
            when (findNextFieldIndex()) {
                // The wire string is turned into the enum through fromValue.
                MEASUREVALUETYPE_DESCRIPTOR.index -> builder.measureValueType = ScalarMeasureValueType.fromValue(deserializeString())
                SOURCECOLUMN_DESCRIPTOR.index -> builder.sourceColumn = deserializeString()
                TARGETMULTIMEASUREATTRIBUTENAME_DESCRIPTOR.index -> builder.targetMultiMeasureAttributeName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs only after every key has been read, so it sees the builder's final state before
    // build() creates the returned object.
    builder.correctErrors()
    return builder.build()
}
