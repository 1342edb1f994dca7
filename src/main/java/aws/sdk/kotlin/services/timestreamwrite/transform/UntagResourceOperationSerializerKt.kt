/*
 * Builds the JSON request body for an UntagResource call, writing the ARN as a string and the tag
 * keys as an array of strings. The field descriptors are created on every call and registered in
 * one object descriptor before the struct is written.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.UntagResourceRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeUntagResourceOperationBody(context: ExecutionContext, input: UntagResourceRequest): ByteArray {
    val serializer = JsonSerializer()
    val RESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceARN"))
    val TAGKEYS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("TagKeys"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESOURCEARN_DESCRIPTOR)
        field(TAGKEYS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null resourceArn is left out of the JSON object rather than written as null.
        input.resourceArn?.also { field(RESOURCEARN_DESCRIPTOR, it) }
        // TagKeys is written only when the list is non-null; an empty list still produces an empty
        // JSON array.
        if (input.tagKeys != null) {
            listField(TAGKEYS_DESCRIPTOR) {
                for (tagKeyString in input.tagKeys) {
                    serializeString(tagKeyString)
                }
            }
        }
    }
    return serializer.toByteArray()
}
