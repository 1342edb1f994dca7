/*
 * Writes a DataModelS3Configuration as a struct with BucketName and ObjectKey string fields, using
 * the same JSON names the deserializer reads.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.DataModelS3Configuration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeDataModelS3ConfigurationDocument(serializer: Serializer, input: DataModelS3Configuration) {
    val BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("BucketName"))
    val OBJECTKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ObjectKey"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BUCKETNAME_DESCRIPTOR)
        field(OBJECTKEY_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each field is written only when non-null, so a missing value is left out rather than
        // written as null. For example, a set bucket with a null key yields only BucketName.
        input.bucketName?.let { field(BUCKETNAME_DESCRIPTOR, it) }
        input.objectKey?.let { field(OBJECTKEY_DESCRIPTOR, it) }
    }
}
