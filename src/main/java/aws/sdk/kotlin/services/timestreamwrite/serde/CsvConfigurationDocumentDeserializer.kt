/*
 * Reads a CsvConfiguration from a JSON object by matching each key against a descriptor index and
 * storing the value on a builder. Keys with no descriptor are skipped. The loop ends when no
 * fields remain, and then the builder is corrected and built.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.CsvConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeCsvConfigurationDocument(deserializer: Deserializer): CsvConfiguration {
    val builder = CsvConfiguration.Builder()
    val COLUMNSEPARATOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ColumnSeparator"))
    val ESCAPECHAR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EscapeChar"))
    val NULLVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NullValue"))
    val QUOTECHAR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QuoteChar"))
    val TRIMWHITESPACE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("TrimWhiteSpace"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLUMNSEPARATOR_DESCRIPTOR)
        field(ESCAPECHAR_DESCRIPTOR)
        field(NULLVALUE_DESCRIPTOR)
        field(QUOTECHAR_DESCRIPTOR)
        field(TRIMWHITESPACE_DESCRIPTOR)
    }
    // Values are stored in whatever order the keys appear in the input; if a key repeats, the
    // later value overwrites the earlier one.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while(true) {
            // findNextFieldIndex gives the descriptor index of the next key, or null once the
            // object is exhausted. For {"Foo": 1, "EscapeChar": "x"}, the first key falls to
            // skipValue and only escapeChar is set.
            when(findNextFieldIndex()) {
                COLUMNSEPARATOR_DESCRIPTOR.index -> builder.columnSeparator = deserializeString()
                ESCAPECHAR_DESCRIPTOR.index -> builder.escapeChar = deserializeString()
                NULLVALUE_DESCRIPTOR.index -> builder.nullValue = deserializeString()
                QUOTECHAR_DESCRIPTOR.index -> builder.quoteChar = deserializeString()
                // TrimWhiteSpace is read as a JSON boolean, while the other four fields are read
                // as strings.
                TRIMWHITESPACE_DESCRIPTOR.index -> builder.trimWhiteSpace = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Fields absent from the input remain unset on the builder when correctErrors runs, just
    // before build.
    builder.correctErrors()
    return builder.build()
}
