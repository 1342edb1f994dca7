/*
 * Parses a JSON error body and copies its "Message" string into a builder the caller owns. Every
 * other field is skipped, and building is left to the caller.
 */
@file:JvmName("AccessDeniedExceptionDeserializerKt")

package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.AccessDeniedException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Fills the builder in place and returns nothing. The payload must be a JSON object for
 * deserializeStruct to walk it.
 */
internal fun deserializeAccessDeniedExceptionError(builder: AccessDeniedException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(messageDescriptor)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Example: {"Message":"denied","Code":"x"} sets message to "denied" and skips "Code".
            // Null ends the loop.
            when (findNextFieldIndex()) {
                messageDescriptor.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
