/*
 * Writes a ReportConfiguration as a JSON object under the same ReportS3Configuration field name
 * that deserializeReportConfigurationDocument reads, so the two functions stay symmetric.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.ReportConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeReportConfigurationDocument(serializer: Serializer, input: ReportConfiguration) {
    val REPORTS3CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ReportS3Configuration"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REPORTS3CONFIGURATION_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The field is written only when it is non-null, so a missing S3 setting is left out
        // rather than written as null; serializeReportS3ConfigurationDocument writes the nested
        // value.
        input.reportS3Configuration?.let { field(REPORTS3CONFIGURATION_DESCRIPTOR, it, ::serializeReportS3ConfigurationDocument) }
    }
}
