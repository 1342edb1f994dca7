/*
 * Writes a CsvConfiguration as a JSON object through the given Serializer. Five field descriptors
 * pair each property with its JSON key and kind, an object descriptor groups them, and
 * serializeStruct emits only the properties that are non-null.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.CsvConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeCsvConfigurationDocument(serializer: Serializer, input: CsvConfiguration) {
    // Descriptors are rebuilt on every call; the first four are string-kind, while TrimWhiteSpace
    // is boolean-kind, matching the value types passed to field below.
    val COLUMNSEPARATOR_DESCRIPTOR  = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ColumnSeparator"))
    val ESCAPECHAR_DESCRIPTOR  = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EscapeChar"))
    val NULLVALUE_DESCRIPTOR  = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NullValue"))
    val QUOTECHAR_DESCRIPTOR  = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QuoteChar"))
    val TRIMWHITESPACE_DESCRIPTOR  = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("TrimWhiteSpace"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLUMNSEPARATOR_DESCRIPTOR)
        field(ESCAPECHAR_DESCRIPTOR)
        field(NULLVALUE_DESCRIPTOR)
        field(QUOTECHAR_DESCRIPTOR)
        field(TRIMWHITESPACE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.columnSeparator?.let { field(COLUMNSEPARATOR_DESCRIPTOR, it) }
        input.escapeChar?.let { field(ESCAPECHAR_DESCRIPTOR, it) }
        // Keys are written in the order these calls run, so QuoteChar comes before NullValue even
        // though the object descriptor lists NullValue first.
        input.quoteChar?.let { field(QUOTECHAR_DESCRIPTOR, it) }
        input.nullValue?.let { field(NULLVALUE_DESCRIPTOR, it) }
        input.trimWhiteSpace?.let { field(TRIMWHITESPACE_DESCRIPTOR, it) }
    }

}
