/*
 * Writes a DataModelConfiguration as a JSON object with the same two keys the deserializer reads.
 * Each non-null nested property is written by passing its value and a reference to that type's
 * document serializer, so the nested object appears under its key; null properties are omitted
 * entirely.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.DataModelConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

public fun serializeDataModelConfigurationDocument(serializer: Serializer, input: DataModelConfiguration) {
    val DATAMODEL_DESCRIPTOR  = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataModel"))
    val DATAMODELS3CONFIGURATION_DESCRIPTOR  = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataModelS3Configuration"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATAMODEL_DESCRIPTOR)
        field(DATAMODELS3CONFIGURATION_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The field overload imported above takes a serializer function for struct-kind values.
        input.dataModel?.let { field(DATAMODEL_DESCRIPTOR, it, ::serializeDataModelDocument) }
        input.dataModelS3Configuration?.let { field(DATAMODELS3CONFIGURATION_DESCRIPTOR, it, ::serializeDataModelS3ConfigurationDocument) }
    }

}
