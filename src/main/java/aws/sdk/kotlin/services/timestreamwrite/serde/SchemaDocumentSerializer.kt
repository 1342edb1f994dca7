/*
 * Writes a Schema as a JSON object whose CompositePartitionKey list holds one object per
 * PartitionKey, each written by serializePartitionKeyDocument. Nulls are left out key by key, both
 * on the schema and on each partition key.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.PartitionKey
import aws.sdk.kotlin.services.timestreamwrite.model.Schema
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeSchemaDocument(serializer: Serializer, input: Schema) {
    val COMPOSITEPARTITIONKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("CompositePartitionKey"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMPOSITEPARTITIONKEY_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list leaves the key out entirely, while an empty list still goes through
        // listField with no elements, so the two cases serialize differently.
        input.compositePartitionKey?.let { list ->
            listField(COMPOSITEPARTITIONKEY_DESCRIPTOR) {
                for (el0 in list) {
                    // Elements are written in list order, and each becomes a nested object through
                    // its serializer function.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializePartitionKeyDocument))
                }
            }
        }
    }
}

/**
 * Writes one partition key object. EnforcementInRecord and Type are enums written as their value
 * strings, and Name is a plain string.
 */
internal fun serializePartitionKeyDocument(serializer: Serializer, input: PartitionKey) {
    val ENFORCEMENTINRECORD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EnforcementInRecord"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENFORCEMENTINRECORD_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A partition key with only name set produces {"Name":...}, because both enum keys are
        // skipped when null.
        input.enforcementInRecord?.let { field(ENFORCEMENTINRECORD_DESCRIPTOR, it.value) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
    }
}
