/*
 * Reads a JSON object into a ReportS3Configuration with four optional keys, BucketName,
 * EncryptionOption, KmsKeyId and ObjectKeyPrefix, and skips any unrecognised key. It is called
 * from deserializeReportConfigurationDocument with the shared deserializer, so it must consume
 * exactly one object.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.ReportS3Configuration
import aws.sdk.kotlin.services.timestreamwrite.model.S3EncryptionOption
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeReportS3ConfigurationDocument(deserializer: Deserializer): ReportS3Configuration {
    val builder = ReportS3Configuration.Builder()
    val BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("BucketName"))
    // Although this descriptor is marked Enum, the value is read from the wire as a string and
    // converted afterwards.
    val ENCRYPTIONOPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EncryptionOption"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val OBJECTKEYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ObjectKeyPrefix"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BUCKETNAME_DESCRIPTOR)
        field(ENCRYPTIONOPTION_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(OBJECTKEYPREFIX_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                BUCKETNAME_DESCRIPTOR.index -> builder.bucketName = deserializeString()
                // S3EncryptionOption.fromValue turns the raw string into the model enum.
                ENCRYPTIONOPTION_DESCRIPTOR.index -> builder.encryptionOption = deserializeString().let { S3EncryptionOption.fromValue(it) }
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                OBJECTKEYPREFIX_DESCRIPTOR.index -> builder.objectKeyPrefix = deserializeString()
                // A null index means the object has ended, and any key that was absent leaves its
                // builder field unset.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.correctErrors().build()
}
