/*
 * Writes a ReportS3Configuration as a JSON object with bucket name, encryption option, KMS key id
 * and object key prefix, leaving out any null member.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.ReportS3Configuration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeReportS3ConfigurationDocument(serializer: Serializer, input: ReportS3Configuration) {
    val BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("BucketName"))
    val ENCRYPTIONOPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EncryptionOption"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val OBJECTKEYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ObjectKeyPrefix"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BUCKETNAME_DESCRIPTOR)
        field(ENCRYPTIONOPTION_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(OBJECTKEYPREFIX_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.bucketName?.let { field(BUCKETNAME_DESCRIPTOR, it) }
        // The encryption option is written through its value property, the wire string, rather
        // than as the object itself.
        input.encryptionOption?.let { field(ENCRYPTIONOPTION_DESCRIPTOR, it.value) }
        // KmsKeyId is written independently of EncryptionOption, and this serializer does not
        // check that the two agree.
        input.kmsKeyId?.let { field(KMSKEYID_DESCRIPTOR, it) }
        // Keys are written in the order of these calls: BucketName, EncryptionOption, KmsKeyId,
        // ObjectKeyPrefix.
        input.objectKeyPrefix?.let { field(OBJECTKEYPREFIX_DESCRIPTOR, it) }
    }
}
