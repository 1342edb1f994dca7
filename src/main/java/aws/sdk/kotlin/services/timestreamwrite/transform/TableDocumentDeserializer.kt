/*
 * Rebuilds a Table, with its magnetic store write settings, schema and partition keys, from JSON
 * read through a shared Deserializer. deserializeTableDocument walks the table object and hands
 * each nested object to a dedicated function on the same deserializer. deserializeSchemaDocument
 * in turn reads the CompositePartitionKey array through deserializeDocumentList, giving it
 * deserializePartitionKeyDocument as the element reader. Each reader consumes its whole object,
 * unknown members included, before returning, which keeps the parent loop aligned on its next
 * member.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.MagneticStoreWriteProperties
import aws.sdk.kotlin.services.timestreamwrite.model.PartitionKey
import aws.sdk.kotlin.services.timestreamwrite.model.PartitionKeyEnforcementLevel
import aws.sdk.kotlin.services.timestreamwrite.model.PartitionKeyType
import aws.sdk.kotlin.services.timestreamwrite.model.Schema
import aws.sdk.kotlin.services.timestreamwrite.model.Table
import aws.sdk.kotlin.services.timestreamwrite.model.TableStatus
import aws.sdk.kotlin.services.timestreamwrite.serde.deserializeDocumentList
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Expects the deserializer at the start of a table object and returns once that object closes.
 * Members may arrive in any order, and a duplicated member overwrites the earlier value.
 */
internal fun deserializeTableDocument(deserializer: Deserializer): Table {
    val builder = Table.Builder()
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))
    val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationTime"))
    val DATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))
    val LASTUPDATEDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastUpdatedTime"))
    val MAGNETICSTOREWRITEPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("MagneticStoreWriteProperties"))
    val RETENTIONPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("RetentionProperties"))
    val SCHEMA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Schema"))
    val TABLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableName"))
    val TABLESTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TableStatus"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(CREATIONTIME_DESCRIPTOR)
        field(DATABASENAME_DESCRIPTOR)
        field(LASTUPDATEDTIME_DESCRIPTOR)
        field(MAGNETICSTOREWRITEPROPERTIES_DESCRIPTOR)
        field(RETENTIONPROPERTIES_DESCRIPTOR)
        field(SCHEMA_DESCRIPTOR)
        field(TABLENAME_DESCRIPTOR)
        field(TABLESTATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                // Both timestamps are read as text and parsed as epoch seconds; for example,
                // "12.5" becomes 12 seconds and 500 milliseconds after the epoch.
                CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = Instant.fromEpochSeconds(deserializeString())
                DATABASENAME_DESCRIPTOR.index -> builder.databaseName = deserializeString()
                LASTUPDATEDTIME_DESCRIPTOR.index -> builder.lastUpdatedTime = Instant.fromEpochSeconds(deserializeString())
                MAGNETICSTOREWRITEPROPERTIES_DESCRIPTOR.index -> builder.magneticStoreWriteProperties = deserializeMagneticStoreWritePropertiesDocument(deserializer)
                // RetentionProperties is parsed by deserializeRetentionPropertiesDocument from
                // this package, on the same deserializer.
                RETENTIONPROPERTIES_DESCRIPTOR.index -> builder.retentionProperties = deserializeRetentionPropertiesDocument(deserializer)
                // The schema object holds the partition key list; see deserializeSchemaDocument
                // below.
                SCHEMA_DESCRIPTOR.index -> builder.schema = deserializeSchemaDocument(deserializer)
                TABLENAME_DESCRIPTOR.index -> builder.tableName = deserializeString()
                // TableStatus arrives as text and is mapped through TableStatus.fromValue.
                TABLESTATUS_DESCRIPTOR.index -> builder.tableStatus = TableStatus.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads the magnetic store settings object. Only the EnableMagneticStoreWrites boolean is kept,
 * and any other member is skipped.
 */
internal fun deserializeMagneticStoreWritePropertiesDocument(deserializer: Deserializer): MagneticStoreWriteProperties {
    val builder = MagneticStoreWriteProperties.Builder()
    val ENABLEMAGNETICSTOREWRITES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("EnableMagneticStoreWrites"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENABLEMAGNETICSTOREWRITES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ENABLEMAGNETICSTOREWRITES_DESCRIPTOR.index -> builder.enableMagneticStoreWrites = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads the schema object, whose only recognised member is the CompositePartitionKey list.
 */
internal fun deserializeSchemaDocument(deserializer: Deserializer): Schema {
    val builder = Schema.Builder()
    val COMPOSITEPARTITIONKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("CompositePartitionKey"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMPOSITEPARTITIONKEY_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Both the list descriptor and the element reader are handed over, so
                // deserializeDocumentList drives the array while deserializePartitionKeyDocument
                // reads each element.
                COMPOSITEPARTITIONKEY_DESCRIPTOR.index -> builder.compositePartitionKey = deserializeDocumentList(deserializer, COMPOSITEPARTITIONKEY_DESCRIPTOR, ::deserializePartitionKeyDocument)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads one partition key object, the element type of the CompositePartitionKey array. Name is a
 * plain string, while EnforcementInRecord and Type are enum strings mapped through their fromValue
 * functions.
 */
internal fun deserializePartitionKeyDocument(deserializer: Deserializer): PartitionKey {
    val builder = PartitionKey.Builder()
    val ENFORCEMENTINRECORD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EnforcementInRecord"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENFORCEMENTINRECORD_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ENFORCEMENTINRECORD_DESCRIPTOR.index -> builder.enforcementInRecord = PartitionKeyEnforcementLevel.fromValue(deserializeString())
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                TYPE_DESCRIPTOR.index -> builder.type = PartitionKeyType.fromValue(deserializeString())
                // An empty element object {} yields a PartitionKey with no property assigned.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
