/*
 * Reads a DataModelConfiguration from a JSON object via the given Deserializer. Each key is
 * matched to a descriptor index, nested objects are handed to their own document deserializers,
 * and the builder is corrected and built once the object ends.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.DataModelConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeDataModelConfigurationDocument(deserializer: Deserializer): DataModelConfiguration {
    val builder = DataModelConfiguration.Builder()
    val DATAMODEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataModel"))
    val DATAMODELS3CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataModelS3Configuration"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATAMODEL_DESCRIPTOR)
        field(DATAMODELS3CONFIGURATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null at the end of the object, which exits the loop; keys
            // matching neither descriptor are skipped, so unknown fields do not fail the read.
            when (findNextFieldIndex()) {
                DATAMODEL_DESCRIPTOR.index -> builder.dataModel = deserializeDataModelDocument(deserializer)
                DATAMODELS3CONFIGURATION_DESCRIPTOR.index -> builder.dataModelS3Configuration = deserializeDataModelS3ConfigurationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
