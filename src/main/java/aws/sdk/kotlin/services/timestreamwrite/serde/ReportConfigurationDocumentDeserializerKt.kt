/*
 * Reads a JSON object into a ReportConfiguration. It recognises only the ReportS3Configuration key
 * and hands that nested object to deserializeReportS3ConfigurationDocument; any other key is
 * skipped.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.ReportConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeReportConfigurationDocument(deserializer: Deserializer): ReportConfiguration {
    val builder = ReportConfiguration.Builder()
    val REPORTS3CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ReportS3Configuration"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REPORTS3CONFIGURATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested reader gets the same deserializer, so it consumes the whole inner
                // object before this loop asks for the next field.
                REPORTS3CONFIGURATION_DESCRIPTOR.index -> builder.reportS3Configuration = deserializeReportS3ConfigurationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // If the key never appears, reportS3Configuration stays unset on the builder, and
    // correctErrors is applied before build.
    return builder.correctErrors().build()
}
