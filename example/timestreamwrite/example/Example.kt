/*
 * Takes one table through its whole life cycle against the service: create it with retention and a
 * tag, write three measurements, describe it, then delete it. Every call uses the same client,
 * database and table name. Each step waits for the one before it inside runBlocking, so the delete
 * runs only after all three earlier calls have returned.
 */
package timestreamwrite.example

import aws.sdk.kotlin.services.timestreamwrite.TimestreamWriteClient
import aws.sdk.kotlin.services.timestreamwrite.model.CreateTableRequest
import aws.sdk.kotlin.services.timestreamwrite.model.DeleteTableRequest
import aws.sdk.kotlin.services.timestreamwrite.model.DescribeTableRequest
import aws.sdk.kotlin.services.timestreamwrite.model.Dimension
import aws.sdk.kotlin.services.timestreamwrite.model.MeasureValueType
import aws.sdk.kotlin.services.timestreamwrite.model.Record
import aws.sdk.kotlin.services.timestreamwrite.model.RetentionProperties
import aws.sdk.kotlin.services.timestreamwrite.model.Tag
import aws.sdk.kotlin.services.timestreamwrite.model.WriteRecordsRequest
import kotlinx.coroutines.runBlocking

/**
 * Creates a table with retention and tags, writes a few records, describes the table and deletes
 * it. The endpoint comes from the TIMESTREAMWRITE_ENDPOINT setting; the database from the
 * TIMESTREAMWRITE_DATABASE setting ("exampledb" when unset).
 */
fun main() = runBlocking {
    // error throws IllegalStateException, so main stops before any request is built when the
    // endpoint is not set.
    val endpoint = System.getenv("TIMESTREAMWRITE_ENDPOINT") ?: error("set TIMESTREAMWRITE_ENDPOINT to the service's URL")
    val database = System.getenv("TIMESTREAMWRITE_DATABASE") ?: "exampledb"
    val client = TimestreamWriteClient(endpoint)

    val created = client.createTable(CreateTableRequest {
        databaseName = database
        tableName = "cpu"
        retentionProperties = RetentionProperties {
            // Keeps 24 hours in the memory store and 365 days in the magnetic store; describeTable
            // later prints both values back.
            memoryStoreRetentionPeriodInHours = 24
            magneticStoreRetentionPeriodInDays = 365
        }
        tags = listOf(Tag { key = "team"; value = "metrics" })
    })
    println("created table ${created.table?.arn} (${created.table?.tableStatus})")

    val now = System.currentTimeMillis()
    val written = client.writeRecords(WriteRecordsRequest {
        databaseName = database
        tableName = "cpu"
        // Dimension, measure name and type are set once here for the whole batch, so each record
        // below carries only its value and its time.
        commonAttributes = Record {
            dimensions = listOf(Dimension { name = "host"; value = "web-1" })
            measureName = "utilization"
            measureValueType = MeasureValueType.Double
        }
        // Times step back one second per record and are sent as epoch milliseconds in text: with
        // now = 1000000 the values 41.5, 43.0 and 39.25 get times 1000000, 999000 and 998000.
        records = listOf("41.5", "43.0", "39.25").mapIndexed { i, v ->
            Record { measureValue = v; time = (now - i * 1000L).toString() }
        }
    })
    println("records ingested: ${written.recordsIngested?.total} (memory store ${written.recordsIngested?.memoryStore})")

    val table = client.describeTable(DescribeTableRequest { databaseName = database; tableName = "cpu" }).table
    println("table ${table?.tableName}: memory ${table?.retentionProperties?.memoryStoreRetentionPeriodInHours} h, " +
        "magnetic ${table?.retentionProperties?.magneticStoreRetentionPeriodInDays} days, created ${table?.creationTime}")

    client.deleteTable(DeleteTableRequest { databaseName = database; tableName = "cpu" })
    println("deleted table cpu")
}
