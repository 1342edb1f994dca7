// Stand-in for the outside runtime library: reads the error code and message of a JSON error answer.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public object RestJsonErrorDeserializer {
    /**
     * The code comes from the X-Amzn-ErrorType header, else from the body's "__type" or "code";
     * a "namespace#" prefix and a ":suffix" are cut off. A body that is not JSON throws.
     */
    public fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        var bodyCode: String? = null
        var message: String? = null
        if (payload != null && payload.isNotEmpty()) {
            val typeDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("__type"))
            val codeDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("code"))
            val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
            val upperMessageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
            val descriptor = SdkObjectDescriptor.build {
                field(typeDescriptor)
                field(codeDescriptor)
                field(messageDescriptor)
                field(upperMessageDescriptor)
            }
            JsonDeserializer(payload).deserializeStruct(descriptor) {
                loop@ while (true) {
                    when (findNextFieldIndex()) {
                        typeDescriptor.index, codeDescriptor.index -> bodyCode = bodyCode ?: deserializeString()
                        messageDescriptor.index, upperMessageDescriptor.index -> message = deserializeString()
                        null -> break@loop
                        else -> skipValue()
                    }
                }
            }
        }
        val code = (headers["X-Amzn-ErrorType"] ?: bodyCode)?.substringAfter('#')?.substringBefore(':')
        return ErrorDetails(code, message, headers["X-Amzn-RequestId"])
    }
}
