/*
 * Checks that service errors reach callers as typed exceptions with their metadata filled in. Some
 * tests go end to end through TimestreamWriteClient against a local TimestreamWriteStandIn that
 * holds one database, "db". Others feed hand-built failing HTTP calls straight to an operation
 * deserializer, which needs no server. Together they cover mapping by error code, the fallback for
 * unknown codes, unparsable bodies, and the rejected-record details of WriteRecords.
 */
package aws.sdk.kotlin.services.timestreamwrite

import aws.sdk.kotlin.services.timestreamwrite.model.*
import aws.sdk.kotlin.services.timestreamwrite.serde.WriteRecordsOperationDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.DescribeDatabaseOperationDeserializer
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import timestreamwrite.standin.TimestreamWriteStandIn

/** Service errors come back as the typed exception that the operation's error mapping picks. */
class ErrorMappingTest {
    /**
     * JUnit Jupiter makes a new instance for each test method by default, so every test gets a
     * freshly started server. The server must be started before the client line below reads
     * standIn.port.
     */
    private val standIn = TimestreamWriteStandIn(listOf("db"), 0).apply { start() }
    private val client = TimestreamWriteClient("http://127.0.0.1:${standIn.port}")

    @AfterEach
    fun stop() = standIn.stop()

    /**
     * The error code can come from the optional X-Amzn-ErrorType header, or from a "__type" key in
     * the body when no header is given.
     */
    private fun errorCall(status: Int, body: String, errorType: String? = null) = HttpCall(
        HttpRequestBuilder(),
        HttpResponse(HttpStatusCode(status), Headers().apply { errorType?.let { set("X-Amzn-ErrorType", it) } }, ByteArrayContent(body.toByteArray())),
    )

    @Test
    fun serviceErrorsBecomeTypedExceptionsWithMetadata() = runBlocking {
        // assertThrows takes a non-suspending lambda, so the suspend client call is wrapped in a
        // nested runBlocking.
        val notFound = assertThrows<ResourceNotFoundException> { runBlocking { client.describeDatabase(DescribeDatabaseRequest { databaseName = "nope" }) } }
        assertEquals("Database nope does not exist", notFound.message)
        val attributes = notFound.sdkErrorMetadata.attributes
        assertEquals("ResourceNotFoundException", attributes[ServiceErrorMetadata.ErrorCode])
        assertEquals(notFound.message, attributes[ServiceErrorMetadata.ErrorMessage])
        // A missing resource is expected to be marked as a client-side error.
        assertEquals(ServiceException.ErrorType.Client, attributes[ServiceErrorMetadata.ErrorType])
        // Only the presence of a request id is checked, because its value is chosen by the server.
        assertNotNull(attributes[ServiceErrorMetadata.RequestId])

        client.createTable(CreateTableRequest { databaseName = "db"; tableName = "t" })
        // Creating the same table a second time is expected to fail with a conflict.
        assertThrows<ConflictException> { runBlocking { client.createTable(CreateTableRequest { databaseName = "db"; tableName = "t" }) } }
        assertThrows<ValidationException> {
            runBlocking {
                client.updateTable(UpdateTableRequest {
                    databaseName = "db"; tableName = "t"
                    // A memory store retention of 0 hours is expected to be rejected with a
                    // validation error.
                    retentionProperties = RetentionProperties { memoryStoreRetentionPeriodInHours = 0; magneticStoreRetentionPeriodInDays = 1 }
                })
            }
        }
        // Deleting "db" while it still holds table "t" is expected to be rejected.
        assertThrows<ValidationException> { runBlocking { client.deleteDatabase(DeleteDatabaseRequest { databaseName = "db" }) } }
        // This keeps the test returning Unit; otherwise runBlocking would return the last
        // assertThrows result, and JUnit only runs void test methods.
        Unit
    }

    @Test
    fun serverErrorIsTypedAsServer() = runBlocking {
        // A 500 response with the code given only in the body's "__type" key.
        val call = errorCall(500, """{"__type":"InternalServerException","Message":"boom"}""")
        val ex = assertThrows<InternalServerException> { runBlocking { DescribeDatabaseOperationDeserializer().deserialize(ExecutionContext(), call) } }
        assertEquals("boom", ex.message)
        // An internal server exception is expected to carry the Server error type.
        assertEquals(ServiceException.ErrorType.Server, ex.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType])
    }

    @Test
    fun unknownCodeFallsBackToServiceException() = runBlocking {
        // The code comes from the header only, and it matches no mapped exception.
        val call = errorCall(400, """{"Message":"slow down later"}""", errorType = "BrandNewException")
        val ex = assertThrows<TimestreamWriteException> { runBlocking { DescribeDatabaseOperationDeserializer().deserialize(ExecutionContext(), call) } }
        // assertThrows also accepts subclasses, so the exact class is checked here to prove the
        // fallback produced the base type.
        assertEquals(TimestreamWriteException::class.java, ex.javaClass)
        assertEquals("slow down later", ex.message)
        // The unmapped code is still recorded in the metadata.
        assertEquals("BrandNewException", ex.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode])
    }

    @Test
    fun unparsableErrorBodyKeepsTheCause() = runBlocking {
        val ex = assertThrows<TimestreamWriteException> {
            // An HTML body cannot be parsed as JSON, so the parse-failure path is taken.
            runBlocking { DescribeDatabaseOperationDeserializer().deserialize(ExecutionContext(), errorCall(502, "<html>bad gateway</html>")) }
        }
        assertEquals("Failed to parse response as 'awsJson1_0' error", ex.message)
        assertNotNull(ex.cause)
        // No error code is recorded, because that path passes no error details.
        assertNull(ex.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode])
    }

    @Test
    fun rejectedRecordsCarryIndexReasonAndExistingVersion() = runBlocking {
        client.createTable(CreateTableRequest { databaseName = "db"; tableName = "t" })
        // Every record shares this one time, so the second write collides with the first.
        val now = System.currentTimeMillis().toString()
        // A local helper so that the assertThrows lambda below can run the suspend write.
        fun write(vararg values: String) = runBlocking {
            client.writeRecords(WriteRecordsRequest {
                databaseName = "db"; tableName = "t"
                commonAttributes = Record { measureName = "cpu"; time = now }
                records = values.map { Record { measureValue = it } }
            })
        }
        write("1.0")
        // Index 0 matches the stored record exactly and is expected to pass. Index 1 has a new
        // value at the same time and is expected to be rejected with existing version 0. Index 2
        // is not a number and is expected to be rejected with no existing version.
        val ex = assertThrows<RejectedRecordsException> { write("1.0", "2.0", "not-a-number") }
        val rejected = ex.rejectedRecords!!
        assertEquals(listOf(1, 2), rejected.map { it.recordIndex })
        assertEquals(listOf(0L, null), rejected.map { it.existingVersion })
        assertNotNull(rejected[1].reason)
    }

    @Test
    fun nullRejectedRecordsAreSkipped() = runBlocking {
        // The null entries at positions 0 and 2 of RejectedRecords are expected to be dropped,
        // leaving only the record whose RecordIndex is 2.
        val body = """{"__type":"RejectedRecordsException","Message":"m","RejectedRecords":[null,{"RecordIndex":2,"Reason":"r"},null]}"""
        val ex = assertThrows<RejectedRecordsException> { runBlocking { WriteRecordsOperationDeserializer().deserialize(ExecutionContext(), errorCall(400, body)) } }
        assertEquals(listOf(2), ex.rejectedRecords!!.map { it.recordIndex })
        assertEquals("m", ex.message)
    }
}
