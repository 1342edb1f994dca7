/*
 * Tests the JSON rules that the operation serializers and deserializers share, by calling them
 * directly with no server. Reading must skip unknown keys at any depth, take timestamps as epoch
 * seconds, and keep enum strings it does not know. Writing must leave out members that are null.
 * Two further tests cover copy and equality of a model class, and check that each enum's values()
 * list is complete whichever value's class is set up first.
 */
package aws.sdk.kotlin.services.timestreamwrite

import aws.sdk.kotlin.services.timestreamwrite.model.*
import aws.sdk.kotlin.services.timestreamwrite.serde.CreateTableOperationSerializer
import aws.sdk.kotlin.services.timestreamwrite.transform.DescribeDatabaseOperationDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.DescribeTableOperationDeserializer
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test
import java.net.URLClassLoader

/** The reading and writing rules that every operation rests on. */
class SerdeRulesTest {
    /**
     * The 200 status sends each deserializer down its success path.
     */
    private fun okCall(body: String) = HttpCall(HttpRequestBuilder(), HttpResponse(HttpStatusCode(200), Headers(), ByteArrayContent(body.toByteArray())))

    @Test
    fun unknownKeysAreSkipped() = runBlocking {
        // "Extra" is unknown at the top level and "Future" is unknown inside Database, and both
        // hold nested arrays and objects. KmsKeyId is an explicit JSON null.
        val body = """{"Extra":{"Nested":[1,{"A":null}]},"Database":{"Future":[true],"DatabaseName":"db","TableCount":4,"KmsKeyId":null}}"""
        val database = DescribeDatabaseOperationDeserializer().deserialize(ExecutionContext(), okCall(body)).database!!
        assertEquals("db", database.databaseName)
        // TableCount is read as a Long.
        assertEquals(4L, database.tableCount)
        assertEquals(null, database.kmsKeyId)
    }

    @Test
    fun timestampsAreEpochSecondsAndUnknownEnumsAreKept() = runBlocking {
        // trimMargin strips the leading "|" of the second line. The CreationTime of 1700000000.5
        // seconds should print as 2023-11-14T22:13:20.500Z.
        val body = """{"Table":{"TableName":"t","TableStatus":"ARCHIVED","CreationTime":1700000000.5,"LastUpdatedTime":1700000001,
            |"Schema":{"CompositePartitionKey":[{"Type":"MEASURE","EnforcementInRecord":"SOMETIMES"}]}}}""".trimMargin()
        val table = DescribeTableOperationDeserializer().deserialize(ExecutionContext(), okCall(body)).table!!
        assertEquals("2023-11-14T22:13:20.500Z", table.creationTime.toString())
        // An integer number of seconds prints with no fraction.
        assertEquals("2023-11-14T22:13:21Z", table.lastUpdatedTime.toString())
        // An enum string that is not known is kept in SdkUnknown instead of causing a failure.
        assertEquals(TableStatus.SdkUnknown("ARCHIVED"), table.tableStatus)
        val key = table.schema!!.compositePartitionKey!!.single()
        assertEquals(PartitionKeyType.Measure, key.type)
        assertEquals(PartitionKeyEnforcementLevel.SdkUnknown("SOMETIMES"), key.enforcementInRecord)
    }

    @Test
    fun membersLeftNullAreNotWritten() = runBlocking {
        // Serializes a request and returns its body bytes as a String.
        suspend fun body(request: CreateTableRequest) =
            String(CreateTableOperationSerializer().serialize(ExecutionContext(), request).body.readAll()!!)
        // Only the members that were set appear in the output.
        assertEquals("""{"DatabaseName":"db","TableName":"t"}""", body(CreateTableRequest { databaseName = "db"; tableName = "t" }))
        // An empty nested structure is written as {} and an empty list as []. The null
        // DatabaseName and TableName are left out.
        assertEquals(
            """{"MagneticStoreWriteProperties":{},"Schema":{"CompositePartitionKey":[{"Name":"h"}]},"Tags":[]}""",
            body(CreateTableRequest {
                magneticStoreWriteProperties = MagneticStoreWriteProperties {}
                schema = Schema { compositePartitionKey = listOf(PartitionKey { name = "h" }) }
                tags = emptyList()
            }),
        )
    }

    @Test
    fun progressReportCopyAndEquality() {
        // The counts that are not set here, fileFailures, parseFailures and
        // recordIngestionFailures, are expected to read as 0.
        val report = BatchLoadProgressReport { bytesMetered = 10; recordsIngested = 3; recordsProcessed = 4 }
        assertEquals(report, report.copy())
        assertEquals(report.hashCode(), report.copy().hashCode())
        // copy with a block changes only parseFailures, so the two reports must differ.
        val changed = report.copy { parseFailures = 1 }
        assertNotEquals(report, changed)
        assertEquals(listOf(10L, 0L, 1L, 0L, 3L, 4L), with(changed) { listOf(bytesMetered, fileFailures, parseFailures, recordIngestionFailures, recordsIngested, recordsProcessed) })
    }

    @Test
    fun enumValuesListEveryKnownValueWhicheverIsTouchedFirst() {
        // A fresh class loader, so that a named value is the first thing of its type to be set up.
        val classpath = listOf(BatchLoadStatus::class.java, Unit::class.java).map { it.protectionDomain.codeSource.location }
        for ((type, first, known) in listOf(
            Triple(BatchLoadStatus::class.java, "Created", "[Created, Failed, InProgress, PendingResume, ProgressStopped, Succeeded]"),
            Triple(BatchLoadDataFormat::class.java, "Csv", "[Csv]"),
        )) URLClassLoader(classpath.toTypedArray(), ClassLoader.getPlatformClassLoader()).use { loader ->
            Class.forName("${type.name}\$$first", true, loader)
            val companion = Class.forName(type.name, true, loader).getField("Companion").get(null)
            // Reflection is needed because classes from the new loader are not the ones this test
            // was compiled against. values() must still list every known value.
            assertEquals(known, companion.javaClass.getMethod("values").invoke(companion).toString())
        }
    }
}
