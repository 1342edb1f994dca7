/*
 * Runs one test per operation through TimestreamWriteClient against a local TimestreamWriteStandIn
 * that holds database "db". The newTable helper creates table "t" and newTask creates a fixed
 * batch load task aimed at it. Tests check results through the responses, through describe calls,
 * or, for tags, through standIn.tags. Each test that uses tasks creates the table first.
 */
package aws.sdk.kotlin.services.timestreamwrite

import aws.sdk.kotlin.services.timestreamwrite.model.*
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import timestreamwrite.standin.TimestreamWriteStandIn

/** One test per operation, through the client against the service stand-in on a free loopback port. */
class TimestreamWriteClientTest {
    /**
     * A new server is started for each test instance and stopped after each test by stop below.
     */
    private val standIn = TimestreamWriteStandIn(listOf("db"), 0).apply { start() }
    private val client = TimestreamWriteClient("http://127.0.0.1:${standIn.port}")

    @AfterEach
    fun stop() = standIn.stop()

    /**
     * db and t are set first and block runs after them, so a test can add settings or change those
     * two names.
     */
    private suspend fun newTable(block: CreateTableRequest.Builder.() -> Unit = {}) = client.createTable(CreateTableRequest {
        databaseName = "db"
        tableName = "t"
        block()
    }).table!!

    /**
     * Every field is fixed; describeBatchLoadTask checks several of them, such as record version 3
     * and the ";" separator.
     */
    private suspend fun newTask() = client.createBatchLoadTask(CreateBatchLoadTaskRequest {
        targetDatabaseName = "db"
        targetTableName = "t"
        recordVersion = 3
        dataSourceConfiguration = DataSourceConfiguration {
            dataFormat = BatchLoadDataFormat.Csv
            dataSourceS3Configuration = DataSourceS3Configuration { bucketName = "in"; objectKeyPrefix = "load/" }
            csvConfiguration = CsvConfiguration { columnSeparator = ";"; trimWhiteSpace = true }
        }
        dataModelConfiguration = DataModelConfiguration {
            dataModel = DataModel {
                timeColumn = "ts"
                timeUnit = TimeUnit.Seconds
                dimensionMappings = listOf(DimensionMapping { sourceColumn = "h"; destinationColumn = "host" })
                multiMeasureMappings = MultiMeasureMappings {
                    targetMultiMeasureName = "m"
                    multiMeasureAttributeMappings = listOf(MultiMeasureAttributeMapping { sourceColumn = "cpu"; measureValueType = ScalarMeasureValueType.Double })
                }
            }
        }
        reportConfiguration = ReportConfiguration {
            reportS3Configuration = ReportS3Configuration { bucketName = "out"; encryptionOption = S3EncryptionOption.SseS3 }
        }
    }).taskId!!

    @Test
    fun createTable() = runBlocking {
        val table = newTable {
            retentionProperties = RetentionProperties { memoryStoreRetentionPeriodInHours = 12; magneticStoreRetentionPeriodInDays = 30 }
            magneticStoreWriteProperties = MagneticStoreWriteProperties { enableMagneticStoreWrites = true }
            schema = Schema {
                compositePartitionKey = listOf(PartitionKey {
                    type = PartitionKeyType.Dimension; name = "host"; enforcementInRecord = PartitionKeyEnforcementLevel.Required
                })
            }
            tags = listOf(Tag { key = "team"; value = "a" })
        }
        assertEquals("t", table.tableName)
        assertEquals(TableStatus.Active, table.tableStatus)
        assertEquals(12L, table.retentionProperties!!.memoryStoreRetentionPeriodInHours)
        assertEquals(30L, table.retentionProperties!!.magneticStoreRetentionPeriodInDays)
        assertEquals(true, table.magneticStoreWriteProperties!!.enableMagneticStoreWrites)
        val key = table.schema!!.compositePartitionKey!!.single()
        assertEquals(listOf(PartitionKeyType.Dimension, "host", PartitionKeyEnforcementLevel.Required), listOf(key.type, key.name, key.enforcementInRecord))
        // The tags are read from the server by ARN, not from the create response.
        assertEquals(mapOf("team" to "a"), standIn.tags(table.arn!!))
    }

    @Test
    fun describeTable() = runBlocking {
        val created = newTable()
        val table = client.describeTable(DescribeTableRequest { databaseName = "db"; tableName = "t" }).table!!
        assertEquals(created.arn, table.arn)
        assertEquals("db", table.databaseName)
        // No retention was set, so 6 hours is the memory store default the server applies.
        assertEquals(6L, table.retentionProperties!!.memoryStoreRetentionPeriodInHours)
        assertNotNull(table.creationTime)
    }

    @Test
    fun updateTable() = runBlocking {
        newTable()
        val table = client.updateTable(UpdateTableRequest {
            databaseName = "db"
            tableName = "t"
            retentionProperties = RetentionProperties { memoryStoreRetentionPeriodInHours = 48; magneticStoreRetentionPeriodInDays = 7 }
        }).table!!
        assertEquals(48L, table.retentionProperties!!.memoryStoreRetentionPeriodInHours)
        assertEquals(7L, table.retentionProperties!!.magneticStoreRetentionPeriodInDays)
    }

    @Test
    fun deleteTable() = runBlocking {
        newTable()
        client.deleteTable(DeleteTableRequest { databaseName = "db"; tableName = "t" })
        assertThrows<ResourceNotFoundException> { runBlocking { client.describeTable(DescribeTableRequest { databaseName = "db"; tableName = "t" }) } }
        Unit
    }

    @Test
    fun describeDatabase() = runBlocking {
        newTable()
        val database = client.describeDatabase(DescribeDatabaseRequest { databaseName = "db" }).database!!
        assertEquals("db", database.databaseName)
        // The count is 1 because newTable created "t" in "db".
        assertEquals(1L, database.tableCount)
        assertNull(database.kmsKeyId)
    }

    @Test
    fun updateDatabase() = runBlocking {
        val database = client.updateDatabase(UpdateDatabaseRequest { databaseName = "db"; kmsKeyId = "key-1" }).database!!
        assertEquals("key-1", database.kmsKeyId)
        // A later describe must also show the key, which proves the update was stored.
        assertEquals("key-1", client.describeDatabase(DescribeDatabaseRequest { databaseName = "db" }).database!!.kmsKeyId)
    }

    @Test
    fun deleteDatabase() = runBlocking {
        client.deleteDatabase(DeleteDatabaseRequest { databaseName = "db" })
        assertThrows<ResourceNotFoundException> { runBlocking { client.describeDatabase(DescribeDatabaseRequest { databaseName = "db" }) } }
        Unit
    }

    @Test
    fun writeRecords() = runBlocking {
        newTable { magneticStoreWriteProperties = MagneticStoreWriteProperties { enableMagneticStoreWrites = true } }
        // now is in milliseconds. The second record is given in seconds, 86400 seconds (24 hours)
        // earlier, and the third record is 1 ms earlier.
        val now = System.currentTimeMillis()
        val ingested = client.writeRecords(WriteRecordsRequest {
            databaseName = "db"
            tableName = "t"
            // The measure name and the host dimension here apply to all three records.
            commonAttributes = Record { measureName = "cpu"; dimensions = listOf(Dimension { name = "host"; value = "a" }) }
            records = listOf(
                Record { measureValue = "1.5"; time = now.toString() },
                Record { measureValue = "2.5"; time = (now / 1000 - 86_400).toString(); timeUnit = TimeUnit.Seconds },
                Record {
                    // A multi-measure record carries measureValues instead of measureValue.
                    measureValueType = MeasureValueType.Multi
                    measureValues = listOf(MeasureValue { name = "up"; value = "true"; type = MeasureValueType.Boolean })
                    time = (now - 1).toString()
                },
            )
        }).recordsIngested!!
        // With the default 6-hour memory retention, the 24-hour-old record is expected to go to
        // the magnetic store. That makes 3 records in total: 2 in memory and 1 magnetic.
        assertEquals(listOf(3, 2, 1), listOf(ingested.total, ingested.memoryStore, ingested.magneticStore))
    }

    @Test
    fun createBatchLoadTask() = runBlocking {
        newTable()
        val taskId = newTask()
        assertEquals(BatchLoadStatus.Created, client.describeBatchLoadTask(DescribeBatchLoadTaskRequest { this.taskId = taskId }).batchLoadTaskDescription!!.taskStatus)
    }

    @Test
    fun describeBatchLoadTask() = runBlocking {
        newTable()
        val taskId = newTask()
        val task = client.describeBatchLoadTask(DescribeBatchLoadTaskRequest { this.taskId = taskId }).batchLoadTaskDescription!!
        assertEquals(listOf(taskId, "db", "t", 3L), listOf(task.taskId, task.targetDatabaseName, task.targetTableName, task.recordVersion))
        val source = task.dataSourceConfiguration!!
        assertEquals(BatchLoadDataFormat.Csv, source.dataFormat)
        assertEquals("load/", source.dataSourceS3Configuration!!.objectKeyPrefix)
        assertEquals(";", source.csvConfiguration!!.columnSeparator)
        assertEquals(true, source.csvConfiguration!!.trimWhiteSpace)
        val model = task.dataModelConfiguration!!.dataModel!!
        assertEquals(TimeUnit.Seconds, model.timeUnit)
        assertEquals("host", model.dimensionMappings.single().destinationColumn)
        assertEquals(ScalarMeasureValueType.Double, model.multiMeasureMappings!!.multiMeasureAttributeMappings.single().measureValueType)
        assertEquals(S3EncryptionOption.SseS3, task.reportConfiguration!!.reportS3Configuration!!.encryptionOption)
        // A new task's report is expected to equal one with every count unset.
        assertEquals(BatchLoadProgressReport {}, task.progressReport)
    }

    @Test
    fun listBatchLoadTasks() = runBlocking {
        newTable()
        val first = newTask()
        val second = newTask()
        // With maxResults 1, each page holds one task in creation order; the nextToken of page 1
        // leads to the second task.
        val page1 = client.listBatchLoadTasks(ListBatchLoadTasksRequest { maxResults = 1 })
        assertEquals(listOf(first), page1.batchLoadTasks!!.map { it.taskId })
        val page2 = client.listBatchLoadTasks(ListBatchLoadTasksRequest { maxResults = 1; nextToken = page1.nextToken!! })
        assertEquals(listOf(second), page2.batchLoadTasks!!.map { it.taskId })
        // Only two tasks exist, so the second page has no next token.
        assertNull(page2.nextToken)
        assertEquals(BatchLoadStatus.Created, page2.batchLoadTasks!!.single().taskStatus)
        // Filtering by a status that no task has gives an empty list, not null.
        assertEquals(emptyList<BatchLoadTask>(), client.listBatchLoadTasks(ListBatchLoadTasksRequest { taskStatus = BatchLoadStatus.Succeeded }).batchLoadTasks)
    }

    @Test
    fun resumeBatchLoadTask() = runBlocking {
        newTable()
        val taskId = newTask()
        // Resuming moves a task from Created to PendingResume.
        client.resumeBatchLoadTask(ResumeBatchLoadTaskRequest { this.taskId = taskId })
        assertEquals(BatchLoadStatus.PendingResume, client.describeBatchLoadTask(DescribeBatchLoadTaskRequest { this.taskId = taskId }).batchLoadTaskDescription!!.taskStatus)
        // A second resume of a task already pending is expected to be rejected.
        assertThrows<ValidationException> { runBlocking { client.resumeBatchLoadTask(ResumeBatchLoadTaskRequest { this.taskId = taskId }) } }
        // This keeps the test returning Unit, because JUnit only runs void test methods.
        Unit
    }

    @Test
    fun untagResource() = runBlocking {
        val arn = newTable { tags = listOf(Tag { key = "a"; value = "1" }, Tag { key = "b"; value = "2" }) }.arn!!
        client.untagResource(UntagResourceRequest { resourceArn = arn; tagKeys = listOf("a") })
        // Only tag "a" is removed and tag "b" stays.
        assertEquals(mapOf("b" to "2"), standIn.tags(arn))
    }
}
