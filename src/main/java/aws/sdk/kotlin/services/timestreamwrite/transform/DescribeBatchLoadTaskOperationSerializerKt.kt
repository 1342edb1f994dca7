/*
 * Encodes a DescribeBatchLoadTaskRequest as a JSON object whose only member is TaskId, with its
 * descriptor built on each call.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.DescribeBatchLoadTaskRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDescribeBatchLoadTaskOperationBody(context: ExecutionContext, input: DescribeBatchLoadTaskRequest): ByteArray {
    val serializer = JsonSerializer()
    val TaskIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TaskId"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(TaskIdDescriptor)
    }
    serializer.beginStruct(objDescriptor).apply {
        // A null taskId writes no TaskId member, so the result is an object with no fields rather
        // than a null value.
        input.taskId?.let { field(TaskIdDescriptor, it) }
    }.endStruct()
    return serializer.toByteArray()
}
