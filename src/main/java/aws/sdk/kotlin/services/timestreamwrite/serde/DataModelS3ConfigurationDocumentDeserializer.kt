/*
 * Reads a DataModelS3Configuration from a JSON-style struct by looping over the field indices the
 * deserializer reports. BucketName and ObjectKey strings go into a builder, and any other key is
 * skipped. After the struct ends, correctErrors runs on the builder and the result is built.
 */
package aws.sdk.kotlin.services.timestreamwrite.serde

import aws.sdk.kotlin.services.timestreamwrite.model.DataModelS3Configuration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeDataModelS3ConfigurationDocument(deserializer: Deserializer): DataModelS3Configuration {
    val builder = DataModelS3Configuration.Builder()
    val BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("BucketName"))
    val OBJECTKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ObjectKey"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BUCKETNAME_DESCRIPTOR)
        field(OBJECTKEY_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while (true) {
            // A null index means the struct has no more fields and ends the loop. Any index not
            // matching either descriptor is skipped, so unknown keys don't stop parsing.
            when (findNextFieldIndex()) {
                BUCKETNAME_DESCRIPTOR.index -> builder.bucketName = deserializeString()
                OBJECTKEY_DESCRIPTOR.index -> builder.objectKey = deserializeString()
                null -> break
                else -> skipValue()
            }
        }
    }

    // This runs only after the whole struct is consumed, so it sees every value the input
    // supplied, as well as fields that were left unset.
    builder.correctErrors()
    return builder.build()
}
