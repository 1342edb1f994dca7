/*
 * Rebuilds a BatchLoadTaskDescription, together with the data source configuration nested in it,
 * from JSON read through a shared Deserializer. Each function creates a builder, declares one
 * descriptor per JSON member, and then walks the object's members in whatever order they arrive,
 * sending each to a builder property. Nested objects are handed to another function on the same
 * deserializer, which consumes that object before control returns to the parent loop. The
 * deserializer's position is therefore the only state passed between these functions.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.BatchLoadDataFormat
import aws.sdk.kotlin.services.timestreamwrite.model.BatchLoadStatus
import aws.sdk.kotlin.services.timestreamwrite.model.BatchLoadTaskDescription
import aws.sdk.kotlin.services.timestreamwrite.model.DataSourceConfiguration
import aws.sdk.kotlin.services.timestreamwrite.model.DataSourceS3Configuration
import aws.sdk.kotlin.services.timestreamwrite.serde.deserializeBatchLoadProgressReportDocument
import aws.sdk.kotlin.services.timestreamwrite.serde.deserializeCsvConfigurationDocument
import aws.sdk.kotlin.services.timestreamwrite.serde.deserializeDataModelConfigurationDocument
import aws.sdk.kotlin.services.timestreamwrite.serde.deserializeReportConfigurationDocument
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Precondition: the deserializer is at the start of a task description object. On return that
 * whole object has been consumed, including members that have no descriptor.
 */
internal fun deserializeBatchLoadTaskDescriptionDocument(deserializer: Deserializer): BatchLoadTaskDescription {
    val builder = BatchLoadTaskDescription.Builder()
    val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationTime"))
    val DATAMODELCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataModelConfiguration"))
    val DATASOURCECONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataSourceConfiguration"))
    val ERRORMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorMessage"))
    val LASTUPDATEDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastUpdatedTime"))
    val PROGRESSREPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ProgressReport"))
    val RECORDVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("RecordVersion"))
    val REPORTCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ReportConfiguration"))
    val RESUMABLEUNTIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ResumableUntil"))
    val TARGETDATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TargetDatabaseName"))
    val TARGETTABLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TargetTableName"))
    val TASKID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TaskId"))
    val TASKSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TaskStatus"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATIONTIME_DESCRIPTOR)
        field(DATAMODELCONFIGURATION_DESCRIPTOR)
        field(DATASOURCECONFIGURATION_DESCRIPTOR)
        field(ERRORMESSAGE_DESCRIPTOR)
        field(LASTUPDATEDTIME_DESCRIPTOR)
        field(PROGRESSREPORT_DESCRIPTOR)
        field(RECORDVERSION_DESCRIPTOR)
        field(REPORTCONFIGURATION_DESCRIPTOR)
        field(RESUMABLEUNTIL_DESCRIPTOR)
        field(TARGETDATABASENAME_DESCRIPTOR)
        field(TARGETTABLENAME_DESCRIPTOR)
        field(TASKID_DESCRIPTOR)
        field(TASKSTATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex yields the index of the next member whose name matches a
            // descriptor registered in OBJ_DESCRIPTOR, or null once the object closes. Any other
            // value, such as one for an unknown member, is skipped so that later members are still
            // read.
            when (findNextFieldIndex()) {
                // Timestamps are read as text and converted with Instant.fromEpochSeconds; for
                // example, "1.5" becomes an instant 1.5 seconds after the Unix epoch.
                CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = Instant.fromEpochSeconds(deserializeString())
                DATAMODELCONFIGURATION_DESCRIPTOR.index -> builder.dataModelConfiguration = deserializeDataModelConfigurationDocument(deserializer)
                // Parsed by deserializeDataSourceConfigurationDocument below, which leaves the
                // deserializer just past the nested object so this loop can continue.
                DATASOURCECONFIGURATION_DESCRIPTOR.index -> builder.dataSourceConfiguration = deserializeDataSourceConfigurationDocument(deserializer)
                ERRORMESSAGE_DESCRIPTOR.index -> builder.errorMessage = deserializeString()
                LASTUPDATEDTIME_DESCRIPTOR.index -> builder.lastUpdatedTime = Instant.fromEpochSeconds(deserializeString())
                PROGRESSREPORT_DESCRIPTOR.index -> builder.progressReport = deserializeBatchLoadProgressReportDocument(deserializer)
                // RecordVersion is read as a Long, not as text.
                RECORDVERSION_DESCRIPTOR.index -> builder.recordVersion = deserializeLong()
                REPORTCONFIGURATION_DESCRIPTOR.index -> builder.reportConfiguration = deserializeReportConfigurationDocument(deserializer)
                RESUMABLEUNTIL_DESCRIPTOR.index -> builder.resumableUntil = Instant.fromEpochSeconds(deserializeString())
                TARGETDATABASENAME_DESCRIPTOR.index -> builder.targetDatabaseName = deserializeString()
                TARGETTABLENAME_DESCRIPTOR.index -> builder.targetTableName = deserializeString()
                TASKID_DESCRIPTOR.index -> builder.taskId = deserializeString()
                // Enum members arrive as strings, and BatchLoadStatus.fromValue maps the text to
                // the model type.
                TASKSTATUS_DESCRIPTOR.index -> builder.taskStatus = BatchLoadStatus.fromValue(deserializeString())
                // A member that appears twice is assigned twice, so the last occurrence wins.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Members absent from the JSON are never assigned and keep the builder's initial values; each
    // function in this file applies correctErrors before build.
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads a data source configuration object. The CSV settings and the S3 location are nested
 * objects parsed by their own functions, while DataFormat is a string mapped through
 * BatchLoadDataFormat.fromValue.
 */
internal fun deserializeDataSourceConfigurationDocument(deserializer: Deserializer): DataSourceConfiguration {
    val builder = DataSourceConfiguration.Builder()
    val CSVCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CsvConfiguration"))
    val DATAFORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("DataFormat"))
    val DATASOURCES3CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataSourceS3Configuration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CSVCONFIGURATION_DESCRIPTOR)
        field(DATAFORMAT_DESCRIPTOR)
        field(DATASOURCES3CONFIGURATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                CSVCONFIGURATION_DESCRIPTOR.index -> builder.csvConfiguration = deserializeCsvConfigurationDocument(deserializer)
                DATAFORMAT_DESCRIPTOR.index -> builder.dataFormat = BatchLoadDataFormat.fromValue(deserializeString())
                DATASOURCES3CONFIGURATION_DESCRIPTOR.index -> builder.dataSourceS3Configuration = deserializeDataSourceS3ConfigurationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads the S3 location object, whose two members are plain strings; an empty object {} yields a
 * DataSourceS3Configuration with neither member assigned.
 */
internal fun deserializeDataSourceS3ConfigurationDocument(deserializer: Deserializer): DataSourceS3Configuration {
    val builder = DataSourceS3Configuration.Builder()
    val BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("BucketName"))
    val OBJECTKEYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ObjectKeyPrefix"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BUCKETNAME_DESCRIPTOR)
        field(OBJECTKEYPREFIX_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                BUCKETNAME_DESCRIPTOR.index -> builder.bucketName = deserializeString()
                OBJECTKEYPREFIX_DESCRIPTOR.index -> builder.objectKeyPrefix = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
