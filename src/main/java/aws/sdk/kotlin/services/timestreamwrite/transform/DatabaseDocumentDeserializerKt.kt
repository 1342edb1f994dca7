/*
 * Reads a JSON object into a Database model. A field descriptor is made for each known JSON key
 * and registered in one object descriptor. The struct is then walked, matching each next field
 * index against those descriptors and storing the decoded value on a builder. Unknown keys are
 * skipped, and the builder is corrected and built once the object ends.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.Database
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

fun deserializeDatabaseDocument(deserializer: Deserializer): Database {
      val builder = Database.Builder()
      val ArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))
      val CreationTimeDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationTime"))
      val DatabaseNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))
      val KmsKeyIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
      val LastUpdatedTimeDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastUpdatedTime"))
      val TableCountDescriptor = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("TableCount"))
        // The object descriptor must list all six fields so findNextFieldIndex can map an incoming
        // JSON key to one of their indexes.
        val descriptor = SdkObjectDescriptor.build {
            field(ArnDescriptor)
            field(CreationTimeDescriptor)
            field(DatabaseNameDescriptor)
            field(KmsKeyIdDescriptor)
            field(LastUpdatedTimeDescriptor)
            field(TableCountDescriptor)
        }
        deserializer.deserializeStruct(descriptor) {
    // Runs until findNextFieldIndex returns null at the end of the object. Keys not in the
    // descriptor fall to else, and skipValue consumes their value so reading resumes at the next
    // key.
    loop@while(true) {
        when (findNextFieldIndex()) {
                ArnDescriptor.index -> builder.arn = deserializeString()
                    // Timestamps are read as strings and converted with Instant.fromEpochSeconds,
                    // the same way as LastUpdatedTime below.
                    CreationTimeDescriptor.index -> builder.creationTime = Instant.fromEpochSeconds(deserializeString())
                    DatabaseNameDescriptor.index -> builder.databaseName = deserializeString()
                    KmsKeyIdDescriptor.index -> builder.kmsKeyId = deserializeString()
                    LastUpdatedTimeDescriptor.index -> builder.lastUpdatedTime = Instant.fromEpochSeconds(deserializeString())
                    TableCountDescriptor.index -> builder.tableCount = deserializeLong()
                null -> break@loop
                else -> skipValue()
    }
    }
    }

        // Fields absent from the input stay unset on the builder; correctErrors is applied to the
        // builder before the model is built.
        builder.correctErrors()
        return builder.build()
    }
