/*
 * Produces the JSON body for a CreateBatchLoadTask request.
 * serializeCreateBatchLoadTaskOperationBody writes the request's top-level members into a fresh
 * JsonSerializer and returns its bytes. Nested structures are written by passing a function
 * reference that receives the same serializer and the nested value.
 * serializeDataSourceConfigurationDocument and serializeDataSourceS3ConfigurationDocument form one
 * such chain, writing a data source object that holds the S3 location object, both inside the
 * parent's open struct.
 */
package aws.sdk.kotlin.services.timestreamwrite.transform

import aws.sdk.kotlin.services.timestreamwrite.model.CreateBatchLoadTaskRequest
import aws.sdk.kotlin.services.timestreamwrite.model.DataSourceConfiguration
import aws.sdk.kotlin.services.timestreamwrite.model.DataSourceS3Configuration
import aws.sdk.kotlin.services.timestreamwrite.serde.serializeCsvConfigurationDocument
import aws.sdk.kotlin.services.timestreamwrite.serde.serializeDataModelConfigurationDocument
import aws.sdk.kotlin.services.timestreamwrite.serde.serializeReportConfigurationDocument
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * The serializer is local to this call, so each call starts from an empty document and returns
 * only this request's bytes.
 */
internal fun serializeCreateBatchLoadTaskOperationBody(context: ExecutionContext, input: CreateBatchLoadTaskRequest): ByteArray {
    val serializer = JsonSerializer()
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ClientToken"))
    val DATAMODELCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataModelConfiguration"))
    val DATASOURCECONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataSourceConfiguration"))
    val RECORDVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("RecordVersion"))
    val REPORTCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ReportConfiguration"))
    val TARGETDATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TargetDatabaseName"))
    val TARGETTABLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TargetTableName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTTOKEN_DESCRIPTOR)
        field(DATAMODELCONFIGURATION_DESCRIPTOR)
        field(DATASOURCECONFIGURATION_DESCRIPTOR)
        field(RECORDVERSION_DESCRIPTOR)
        field(REPORTCONFIGURATION_DESCRIPTOR)
        field(TARGETDATABASENAME_DESCRIPTOR)
        field(TARGETTABLENAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // ClientToken is passed through as given; when it is null, no key is written.
        input.clientToken?.let { field(CLIENTTOKEN_DESCRIPTOR, it) }
        // Struct members delegate to a function that writes a complete nested object under this
        // member's key.
        input.dataModelConfiguration?.let { field(DATAMODELCONFIGURATION_DESCRIPTOR, it, ::serializeDataModelConfigurationDocument) }
        input.dataSourceConfiguration?.let { field(DATASOURCECONFIGURATION_DESCRIPTOR, it, ::serializeDataSourceConfigurationDocument) }
        // RecordVersion is written as a JSON number from the Long; for example, 3L becomes
        // "RecordVersion":3.
        input.recordVersion?.let { field(RECORDVERSION_DESCRIPTOR, it) }
        input.reportConfiguration?.let { field(REPORTCONFIGURATION_DESCRIPTOR, it, ::serializeReportConfigurationDocument) }
        input.targetDatabaseName?.let { field(TARGETDATABASENAME_DESCRIPTOR, it) }
        input.targetTableName?.let { field(TARGETTABLENAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}

/**
 * Writes a DataSourceConfiguration as an object. It is called through field(...) from an enclosing
 * struct, which supplies the member name, and it writes into that caller's serializer.
 */
internal fun serializeDataSourceConfigurationDocument(serializer: Serializer, input: DataSourceConfiguration) {
    val CSVCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CsvConfiguration"))
    val DATAFORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("DataFormat"))
    val DATASOURCES3CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataSourceS3Configuration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CSVCONFIGURATION_DESCRIPTOR)
        field(DATAFORMAT_DESCRIPTOR)
        field(DATASOURCES3CONFIGURATION_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.csvConfiguration?.let { field(CSVCONFIGURATION_DESCRIPTOR, it, ::serializeCsvConfigurationDocument) }
        // DataFormat is an enum, so its string value is written rather than the Kotlin object.
        input.dataFormat?.let { field(DATAFORMAT_DESCRIPTOR, it.value) }
        input.dataSourceS3Configuration?.let { field(DATASOURCES3CONFIGURATION_DESCRIPTOR, it, ::serializeDataSourceS3ConfigurationDocument) }
    }
}

/**
 * Writes the S3 location object with BucketName and ObjectKeyPrefix as strings; a null member
 * simply omits its key.
 */
internal fun serializeDataSourceS3ConfigurationDocument(serializer: Serializer, input: DataSourceS3Configuration) {
    val BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("BucketName"))
    val OBJECTKEYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ObjectKeyPrefix"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BUCKETNAME_DESCRIPTOR)
        field(OBJECTKEYPREFIX_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.bucketName?.let { field(BUCKETNAME_DESCRIPTOR, it) }
        input.objectKeyPrefix?.let { field(OBJECTKEYPREFIX_DESCRIPTOR, it) }
    }
}
