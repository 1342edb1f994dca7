/*
 * Turns each Timestream Write operation into one HTTP exchange over the JDK HTTP client. Every
 * public function names its operation and passes the request to execute along with that
 * operation's serializer and deserializer. execute builds the SDK request, stamps the operation
 * name into X-Amz-Target and copies the request into a java.net.http request. It then sends it and
 * rebuilds the reply as an SDK HttpCall for the deserializer. The HttpClient is the only state
 * shared between calls; each call gets its own ExecutionContext.
 */
package aws.sdk.kotlin.services.timestreamwrite

import aws.sdk.kotlin.services.timestreamwrite.model.CreateBatchLoadTaskRequest
import aws.sdk.kotlin.services.timestreamwrite.model.CreateBatchLoadTaskResponse
import aws.sdk.kotlin.services.timestreamwrite.model.CreateTableRequest
import aws.sdk.kotlin.services.timestreamwrite.model.CreateTableResponse
import aws.sdk.kotlin.services.timestreamwrite.model.DeleteDatabaseRequest
import aws.sdk.kotlin.services.timestreamwrite.model.DeleteDatabaseResponse
import aws.sdk.kotlin.services.timestreamwrite.model.DeleteTableRequest
import aws.sdk.kotlin.services.timestreamwrite.model.DeleteTableResponse
import aws.sdk.kotlin.services.timestreamwrite.model.DescribeBatchLoadTaskRequest
import aws.sdk.kotlin.services.timestreamwrite.model.DescribeBatchLoadTaskResponse
import aws.sdk.kotlin.services.timestreamwrite.model.DescribeDatabaseRequest
import aws.sdk.kotlin.services.timestreamwrite.model.DescribeDatabaseResponse
import aws.sdk.kotlin.services.timestreamwrite.model.DescribeTableRequest
import aws.sdk.kotlin.services.timestreamwrite.model.DescribeTableResponse
import aws.sdk.kotlin.services.timestreamwrite.model.ListBatchLoadTasksRequest
import aws.sdk.kotlin.services.timestreamwrite.model.ListBatchLoadTasksResponse
import aws.sdk.kotlin.services.timestreamwrite.model.ResumeBatchLoadTaskRequest
import aws.sdk.kotlin.services.timestreamwrite.model.ResumeBatchLoadTaskResponse
import aws.sdk.kotlin.services.timestreamwrite.model.UntagResourceRequest
import aws.sdk.kotlin.services.timestreamwrite.model.UntagResourceResponse
import aws.sdk.kotlin.services.timestreamwrite.model.UpdateDatabaseRequest
import aws.sdk.kotlin.services.timestreamwrite.model.UpdateDatabaseResponse
import aws.sdk.kotlin.services.timestreamwrite.model.UpdateTableRequest
import aws.sdk.kotlin.services.timestreamwrite.model.UpdateTableResponse
import aws.sdk.kotlin.services.timestreamwrite.model.WriteRecordsRequest
import aws.sdk.kotlin.services.timestreamwrite.model.WriteRecordsResponse
import aws.sdk.kotlin.services.timestreamwrite.serde.CreateTableOperationDeserializer
import aws.sdk.kotlin.services.timestreamwrite.serde.CreateTableOperationSerializer
import aws.sdk.kotlin.services.timestreamwrite.serde.UpdateDatabaseOperationSerializer
import aws.sdk.kotlin.services.timestreamwrite.serde.UpdateTableOperationDeserializer
import aws.sdk.kotlin.services.timestreamwrite.serde.UpdateTableOperationSerializer
import aws.sdk.kotlin.services.timestreamwrite.serde.WriteRecordsOperationDeserializer
import aws.sdk.kotlin.services.timestreamwrite.serde.WriteRecordsOperationSerializer
import aws.sdk.kotlin.services.timestreamwrite.transform.CreateBatchLoadTaskOperationDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.CreateBatchLoadTaskOperationSerializer
import aws.sdk.kotlin.services.timestreamwrite.transform.DeleteDatabaseOperationDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.DeleteDatabaseOperationSerializer
import aws.sdk.kotlin.services.timestreamwrite.transform.DeleteTableOperationDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.DeleteTableOperationSerializer
import aws.sdk.kotlin.services.timestreamwrite.transform.DescribeBatchLoadTaskOperationDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.DescribeBatchLoadTaskOperationSerializer
import aws.sdk.kotlin.services.timestreamwrite.transform.DescribeDatabaseOperationDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.DescribeDatabaseOperationSerializer
import aws.sdk.kotlin.services.timestreamwrite.transform.DescribeTableOperationDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.DescribeTableOperationSerializer
import aws.sdk.kotlin.services.timestreamwrite.transform.ListBatchLoadTasksOperationDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.ListBatchLoadTasksOperationSerializer
import aws.sdk.kotlin.services.timestreamwrite.transform.ResumeBatchLoadTaskOperationDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.ResumeBatchLoadTaskOperationSerializer
import aws.sdk.kotlin.services.timestreamwrite.transform.UntagResourceOperationDeserializer
import aws.sdk.kotlin.services.timestreamwrite.transform.UntagResourceOperationSerializer
import aws.sdk.kotlin.services.timestreamwrite.transform.UpdateDatabaseOperationDeserializer
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.future.await
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers

/**
 * The client of the Timestream Write service. Each function runs its operation's serializer, sends
 * the request to [endpointUrl] and returns what the operation's deserializer makes of the answer;
 * an error answer is thrown as the typed exception that the operation's error mapping picks.
 * Requests are not signed and the endpoint is not discovered: it is given.
 */
public class TimestreamWriteClient(private val endpointUrl: String) {
    /**
     * Built once and reused for every call on this client; HTTP/1.1 is forced instead of letting
     * the JDK negotiate HTTP/2.
     */
    private val httpClient = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()

    /**
     * The first argument becomes the X-Amz-Target suffix, so it has to match the operation name
     * exactly, here CreateTable.
     */
    public suspend fun createTable(input: CreateTableRequest): CreateTableResponse =
        execute("CreateTable", input, CreateTableOperationSerializer(), CreateTableOperationDeserializer())

    public suspend fun describeTable(input: DescribeTableRequest): DescribeTableResponse =
        execute("DescribeTable", input, DescribeTableOperationSerializer(), DescribeTableOperationDeserializer())

    public suspend fun updateTable(input: UpdateTableRequest): UpdateTableResponse =
        execute("UpdateTable", input, UpdateTableOperationSerializer(), UpdateTableOperationDeserializer())

    public suspend fun deleteTable(input: DeleteTableRequest): DeleteTableResponse =
        execute("DeleteTable", input, DeleteTableOperationSerializer(), DeleteTableOperationDeserializer())

    public suspend fun describeDatabase(input: DescribeDatabaseRequest): DescribeDatabaseResponse =
        execute("DescribeDatabase", input, DescribeDatabaseOperationSerializer(), DescribeDatabaseOperationDeserializer())

    public suspend fun updateDatabase(input: UpdateDatabaseRequest): UpdateDatabaseResponse =
        execute("UpdateDatabase", input, UpdateDatabaseOperationSerializer(), UpdateDatabaseOperationDeserializer())

    public suspend fun deleteDatabase(input: DeleteDatabaseRequest): DeleteDatabaseResponse =
        execute("DeleteDatabase", input, DeleteDatabaseOperationSerializer(), DeleteDatabaseOperationDeserializer())

    /**
     * Follows the same scheme as the other functions, so the header goes out as
     * Timestream_20181101.WriteRecords, and the ingested counts come back through
     * WriteRecordsOperationDeserializer.
     */
    public suspend fun writeRecords(input: WriteRecordsRequest): WriteRecordsResponse =
        execute("WriteRecords", input, WriteRecordsOperationSerializer(), WriteRecordsOperationDeserializer())

    public suspend fun createBatchLoadTask(input: CreateBatchLoadTaskRequest): CreateBatchLoadTaskResponse =
        execute("CreateBatchLoadTask", input, CreateBatchLoadTaskOperationSerializer(), CreateBatchLoadTaskOperationDeserializer())

    public suspend fun describeBatchLoadTask(input: DescribeBatchLoadTaskRequest): DescribeBatchLoadTaskResponse =
        execute("DescribeBatchLoadTask", input, DescribeBatchLoadTaskOperationSerializer(), DescribeBatchLoadTaskOperationDeserializer())

    public suspend fun listBatchLoadTasks(input: ListBatchLoadTasksRequest): ListBatchLoadTasksResponse =
        execute("ListBatchLoadTasks", input, ListBatchLoadTasksOperationSerializer(), ListBatchLoadTasksOperationDeserializer())

    public suspend fun resumeBatchLoadTask(input: ResumeBatchLoadTaskRequest): ResumeBatchLoadTaskResponse =
        execute("ResumeBatchLoadTask", input, ResumeBatchLoadTaskOperationSerializer(), ResumeBatchLoadTaskOperationDeserializer())

    public suspend fun untagResource(input: UntagResourceRequest): UntagResourceResponse =
        execute("UntagResource", input, UntagResourceOperationSerializer(), UntagResourceOperationDeserializer())

    /**
     * Round trip shared by every operation: O is whatever the deserializer returns, and there is
     * no try/catch, so any exception from serializing, sending or deserializing reaches the caller
     * as it is.
     */
    private suspend fun <I, O> execute(operation: String, input: I, serializer: HttpSerialize<I>, deserializer: HttpDeserialize<O>): O {
        // A new context for each call; the same instance goes to the serializer and to the
        // deserializer, so anything one stores there the other can read.
        val context = ExecutionContext()
        val request = serializer.serialize(context, input)
        // Set after serialization, so it replaces any X-Amz-Target the serializer wrote, and
        // before the header copy below, which is the step that sends it; for describeTable the
        // value is Timestream_20181101.DescribeTable.
        request.headers["X-Amz-Target"] = "Timestream_20181101.$operation"
        // The whole body is read into memory; when readAll yields null, the request goes out with
        // no body instead of an empty byte array.
        val body = request.body.readAll()?.let { HttpRequest.BodyPublishers.ofByteArray(it) } ?: HttpRequest.BodyPublishers.noBody()
        val outgoing = HttpRequest.newBuilder(URI.create(endpointUrl.trimEnd('/') + request.url.path)).method(request.method.name, body)
        for ((name, value) in request.headers.entries()) outgoing.header(name, value)

        // sendAsync with await suspends the coroutine instead of blocking a thread. Every status
        // code, error codes included, completes normally here and is left to the deserializer,
        // while a transport failure is thrown from await.
        val answer = httpClient.sendAsync(outgoing.build(), BodyHandlers.ofByteArray()).await()
        val headers = Headers()
        // java.net.http gives each header as a list of values; they are joined with commas, so two
        // Vary lines Accept and Origin become Accept,Origin.
        answer.headers().map().forEach { (name, values) -> headers[name] = values.joinToString(",") }
        // A zero-length body becomes HttpBody.Empty, so the deserializer sees no content rather
        // than an empty byte array.
        val content = answer.body().takeIf { it.isNotEmpty() }?.let { ByteArrayContent(it) } ?: HttpBody.Empty
        // The HttpCall pairs the serialized request with the rebuilt response; its status, headers
        // and body, together with the context, are what the deserializer has to work from.
        return deserializer.deserialize(context, HttpCall(request, HttpResponse(HttpStatusCode(answer.statusCode()), headers, content)))
    }
}
