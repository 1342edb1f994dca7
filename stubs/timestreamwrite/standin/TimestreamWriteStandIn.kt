// Stand-in for the Timestream Write service, which cannot be reached from here.
// This is NOT the real service: it is a small in-memory imitation for tests, speaking
// the awsJson 1.0 protocol on 127.0.0.1. Every answer is computed from its own in-memory state.
package timestreamwrite.standin

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private typealias Obj = Map<String, Any?>

private class ApiError(val code: String, msg: String, val status: Int = 400, val extra: Obj = emptyMap()) : Exception(msg)

private fun invalid(msg: String) = ApiError("ValidationException", msg)
private fun notFound(msg: String) = ApiError("ResourceNotFoundException", msg)
private fun ts(ms: Long) = BigDecimal.valueOf(ms, 3)
/**
 * ARNs are built on a fixed local prefix, unlike the service, whose Timestream ARNs start with
 * arn:aws:timestream followed by the real region and account.
 */
private const val ARN = "arn:local:timestream:local:000000000000:database/"

private class Db(val name: String, val created: Long) {
    var kms: String? = null
    var updated = created
    val tags = LinkedHashMap<String, String>()
    val tables = LinkedHashMap<String, Table>()
    val arn get() = ARN + name
}

private class Stored(val value: Any?, val version: Long)

private class Table(val db: String, val name: String, val created: Long) {
    var memHours = 6L
    var magDays = 73000L
    var magWrites = false
    var schema: Any? = null
    var updated = created
    val tags = LinkedHashMap<String, String>()
    val records = HashMap<String, Stored>()
    val arn get() = "$ARN$db/table/$name"
}

private class Task(val id: String, val req: Obj, val db: String, val table: String, val created: Long) {
    var status = "CREATED"
    var updated = created
}

/**
 * Only the operations in ops are answered. CreateDatabase, ListDatabases, ListTables, TagResource,
 * ListTagsForResource and DescribeEndpoints are part of the Timestream Write API but are absent
 * here, so those calls get UnknownOperationException. Databases therefore exist only as the names
 * given to this constructor.
 */
class TimestreamWriteStandIn(databases: Collection<String>, port: Int = 0) {
    private val wanted = port
    private val dbs = LinkedHashMap<String, Db>()
    private val tasks = LinkedHashMap<String, Task>()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    init {
        val now = System.currentTimeMillis()
        databases.forEach { dbs[it] = Db(it, now) }
    }

    val port: Int get() = server?.address?.port ?: wanted

    fun start() {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), wanted), 0)
        s.createContext("/") { handle(it) }
        executor = Executors.newFixedThreadPool(4).also { s.executor = it }
        s.start()
        server = s
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
    }

    fun tags(resourceArn: String): Map<String, String> = synchronized(dbs) {
        try { taggable(resourceArn).toMap() } catch (e: ApiError) { throw NoSuchElementException(e.message) }
    }

    private fun taggable(arn: String): MutableMap<String, String> {
        for (d in dbs.values) {
            if (d.arn == arn) return d.tags
            for (t in d.tables.values) if (t.arn == arn) return t.tags
        }
        throw notFound("No database or table with ARN $arn")
    }

    private fun handle(ex: HttpExchange) {
        val target = ex.requestHeaders.getFirst("X-Amz-Target") ?: ""
        val op = target.substringAfter("Timestream_20181101.", "")
        var status = 200
        var code: String? = null
        val out: Any? = try {
            val h = ops[op] ?: throw ApiError("UnknownOperationException", "Unknown operation '$target'")
            @Suppress("UNCHECKED_CAST")
            val body = runCatching { readJson(ex.requestBody.readBytes()) }.getOrNull() as? Obj
                ?: throw invalid("Request body must be a JSON object")
            synchronized(dbs) { h(body) }
        } catch (e: ApiError) {
            status = e.status; code = e.code
            mapOf("__type" to e.code, "Message" to e.message) + e.extra
        } catch (e: Exception) {
            status = 500; code = "InternalServerException"
            mapOf("__type" to code, "Message" to e.toString())
        }
        val bytes = writeJson(out)
        ex.responseHeaders.set("Content-Type", "application/x-amz-json-1.0")
        ex.responseHeaders.set("X-Amzn-RequestId", UUID.randomUUID().toString())
        code?.let { ex.responseHeaders.set("X-Amzn-ErrorType", it) }
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
        println("TimestreamWrite stand-in: ${op.ifEmpty { target }} $status${code?.let { " $it" } ?: ""}")
        System.out.flush()
    }

    // ---- helpers ----
    private fun str(b: Obj, k: String) = b[k] as? String ?: throw invalid("$k is required")
    private fun req(b: Obj, k: String) = b[k] ?: throw invalid("$k is required")
    private fun db(name: String) = dbs[name] ?: throw notFound("Database $name does not exist")
    private fun table(b: Obj): Table {
        val d = str(b, "DatabaseName"); val t = str(b, "TableName")
        return db(d).tables[t] ?: throw notFound("Table $t does not exist in database $d")
    }

    private fun dbJson(d: Db) = mapOf("Database" to mapOf(
        "Arn" to d.arn, "DatabaseName" to d.name, "TableCount" to d.tables.size, "KmsKeyId" to d.kms,
        "CreationTime" to ts(d.created), "LastUpdatedTime" to ts(d.updated)))

    /**
     * TableStatus is always ACTIVE here, while the service can also report a table as DELETING.
     */
    private fun tableJson(t: Table) = mapOf("Table" to mapOf(
        "Arn" to t.arn, "TableName" to t.name, "DatabaseName" to t.db, "TableStatus" to "ACTIVE",
        "RetentionProperties" to mapOf("MemoryStoreRetentionPeriodInHours" to t.memHours,
            "MagneticStoreRetentionPeriodInDays" to t.magDays),
        "MagneticStoreWriteProperties" to mapOf("EnableMagneticStoreWrites" to t.magWrites),
        "Schema" to t.schema, "CreationTime" to ts(t.created), "LastUpdatedTime" to ts(t.updated)))

    private fun applyTableProps(t: Table, b: Obj) {
        (b["RetentionProperties"] as? Map<*, *>)?.let { rp ->
            val mem = (rp["MemoryStoreRetentionPeriodInHours"] as? Number)?.toLong()
                ?: throw invalid("MemoryStoreRetentionPeriodInHours is required")
            val mag = (rp["MagneticStoreRetentionPeriodInDays"] as? Number)?.toLong()
                ?: throw invalid("MagneticStoreRetentionPeriodInDays is required")
            if (mem !in 1..8766) throw invalid("MemoryStoreRetentionPeriodInHours must be between 1 and 8766")
            if (mag !in 1..73000) throw invalid("MagneticStoreRetentionPeriodInDays must be between 1 and 73000")
            t.memHours = mem; t.magDays = mag
        }
        (b["MagneticStoreWriteProperties"] as? Map<*, *>)?.let { t.magWrites = it["EnableMagneticStoreWrites"] == true }
        b["Schema"]?.let { t.schema = it }
    }

    // ---- WriteRecords ----
    private fun valueOk(type: String, v: String) = when (type) {
        "DOUBLE" -> v.toDoubleOrNull() != null
        "BIGINT" -> v.toLongOrNull() != null
        "BOOLEAN" -> v == "true" || v == "false"
        else -> true
    }

    private fun merge(common: Map<*, *>?, r: Map<*, *>): Map<*, *> {
        if (common == null) return r
        val m = LinkedHashMap<Any?, Any?>(common); m.putAll(r)
        val dims = LinkedHashMap<Any?, Any?>()
        for (src in listOf(common, r)) (src["Dimensions"] as? List<*>)?.forEach { dims[(it as? Map<*, *>)?.get("Name")] = it }
        m["Dimensions"] = dims.values.toList()
        return m
    }

    /** Returns null when accepted (and stores it), else (reason, existing version?). */
    private fun writeOne(t: Table, r: Map<*, *>, now: Long, counts: LongArray): Pair<String, Long?>? {
        val measure = r["MeasureName"] as? String ?: return "MeasureName is missing" to null
        val timeStr = r["Time"] as? String ?: return "Time is missing" to null
        val mv = r["MeasureValue"] as? String
        val mvs = r["MeasureValues"] as? List<*>
        if (mv == null && mvs == null) return "Neither MeasureValue nor MeasureValues is given" to null
        val type = r["MeasureValueType"] as? String ?: "DOUBLE"
        if (type == "MULTI") {
            if (mvs == null) return "MULTI record needs MeasureValues" to null
            for (e in mvs) {
                val m = e as? Map<*, *> ?: return "Bad MeasureValues entry" to null
                if (!valueOk(m["Type"] as? String ?: "", m["Value"] as? String ?: ""))
                    return "Measure value ${m["Name"]} is not a valid ${m["Type"]}" to null
            }
        } else if (mv == null || !valueOk(type, mv)) return "MeasureValue is not a valid $type" to null
        val dims = (r["Dimensions"] as? List<*>).orEmpty().mapNotNull { it as? Map<*, *> }
        val names = dims.map { it["Name"] }.toSet()
        ((t.schema as? Map<*, *>)?.get("CompositePartitionKey") as? List<*>)?.forEach {
            val k = it as? Map<*, *> ?: return@forEach
            if (k["Type"] == "DIMENSION" && k["EnforcementInRecord"] == "REQUIRED" && k["Name"] !in names)
                return "Required partition key dimension ${k["Name"]} is missing" to null
        }
        val raw = timeStr.toLongOrNull() ?: return "Time is not a number" to null
        val nanosPer = when (r["TimeUnit"] as? String ?: "MILLISECONDS") {
            "MILLISECONDS" -> 1_000_000L; "SECONDS" -> 1_000_000_000L; "MICROSECONDS" -> 1_000L; "NANOSECONDS" -> 1L
            else -> return "Unknown TimeUnit" to null
        }
        val nanos = raw * nanosPer
        val inMemory = nanos / 1_000_000 >= now - t.memHours * 3_600_000
        if (!inMemory && !t.magWrites) return "Record time is older than the memory store retention" to null
        val version = (r["Version"] as? Number)?.toLong() ?: 0L
        val key = dims.map { "${it["Name"]}=${it["Value"]}" }.sorted().joinToString(",") + "|$measure|$nanos"
        val value = type to (mv ?: mvs)
        val old = t.records[key]
        if (old != null && old.version >= version && old.value != value)
            return "A record with the same dimensions, measure name and time but a different value exists" to old.version
        if (old == null || old.version < version) t.records[key] = Stored(value, version)
        counts[if (inMemory) 0 else 1]++
        return null
    }

    private fun writeRecords(b: Obj): Any? {
        val t = table(b)
        // Any number of records is accepted in one call here, while the service allows at most 100
        // records per WriteRecords request.
        val records = req(b, "Records") as? List<*> ?: throw invalid("Records must be a list")
        val common = b["CommonAttributes"] as? Map<*, *>
        val now = System.currentTimeMillis()
        val counts = LongArray(2)
        val rejected = ArrayList<Obj>()
        records.forEachIndexed { i, rec ->
            val res = writeOne(t, merge(common, rec as? Map<*, *> ?: emptyMap<String, Any?>()), now, counts)
            if (res != null) rejected += mapOf("RecordIndex" to i, "Reason" to res.first, "ExistingVersion" to res.second)
        }
        if (rejected.isNotEmpty()) throw ApiError("RejectedRecordsException",
            "One or more records have been rejected. See RejectedRecords for details.",
            extra = mapOf("RejectedRecords" to rejected))
        return mapOf("RecordsIngested" to mapOf("Total" to counts[0] + counts[1], "MemoryStore" to counts[0], "MagneticStore" to counts[1]))
    }

    // ---- batch load ----
    private fun task(b: Obj) = str(b, "TaskId").let { tasks[it] ?: throw notFound("Batch load task $it does not exist") }

    private fun createTask(b: Obj): Any? {
        req(b, "DataSourceConfiguration")
        val d = str(b, "TargetDatabaseName"); val tn = str(b, "TargetTableName")
        db(d).tables[tn] ?: throw notFound("Table $tn does not exist in database $d")
        val t = Task(UUID.randomUUID().toString(), b, d, tn, System.currentTimeMillis())
        tasks[t.id] = t
        return mapOf("TaskId" to t.id)
    }

    /**
     * Tasks are never run here. The status stays CREATED until ResumeBatchLoadTask sets
     * PENDING_RESUME, and every ProgressReport count is 0, whereas the service processes the data
     * source and moves the task through its statuses.
     */
    private fun describeTask(t: Task) = mapOf("BatchLoadTaskDescription" to mapOf(
        "TaskId" to t.id, "DataSourceConfiguration" to t.req["DataSourceConfiguration"],
        "ProgressReport" to listOf("BytesMetered", "FileFailures", "ParseFailures", "RecordIngestionFailures",
            "RecordsIngested", "RecordsProcessed").associateWith { 0 },
        "ReportConfiguration" to t.req["ReportConfiguration"], "DataModelConfiguration" to t.req["DataModelConfiguration"],
        "TargetDatabaseName" to t.db, "TargetTableName" to t.table, "TaskStatus" to t.status,
        "RecordVersion" to t.req["RecordVersion"], "CreationTime" to ts(t.created), "LastUpdatedTime" to ts(t.updated)))

    private fun listTasks(b: Obj): Any? {
        val status = b["TaskStatus"] as? String
        val all = tasks.values.filter { status == null || it.status == status }
        val from = (b["NextToken"] as? String)?.let { tok ->
            runCatching { String(Base64.getDecoder().decode(tok)).toInt() }.getOrNull()?.takeIf { it in 0..all.size }
                ?: throw invalid("Invalid NextToken")
        } ?: 0
        val max = ((b["MaxResults"] as? Number)?.toInt() ?: 100).coerceAtLeast(1)
        val page = all.drop(from).take(max)
        val next = from + page.size
        return mapOf("BatchLoadTasks" to page.map {
            mapOf("TaskId" to it.id, "TaskStatus" to it.status, "DatabaseName" to it.db, "TableName" to it.table,
                "CreationTime" to ts(it.created), "LastUpdatedTime" to ts(it.updated))
        }, "NextToken" to if (next < all.size) Base64.getEncoder().encodeToString(next.toString().toByteArray()) else null)
    }

    private fun resumeTask(b: Obj): Any? {
        val t = task(b)
        if (t.status in setOf("SUCCEEDED", "IN_PROGRESS", "PENDING_RESUME"))
            throw invalid("Batch load task ${t.id} cannot be resumed in status ${t.status}")
        t.status = "PENDING_RESUME"; t.updated = System.currentTimeMillis()
        return emptyMap<String, Any?>()
    }

    private val ops: Map<String, (Obj) -> Any?> = mapOf(
        "DescribeDatabase" to { b -> dbJson(db(str(b, "DatabaseName"))) },
        "UpdateDatabase" to { b ->
            val d = db(str(b, "DatabaseName"))
            // KmsKeyId is optional in this stub, and an absent one clears the key, whereas the
            // service requires KmsKeyId for UpdateDatabase. A database also reports no KmsKeyId
            // until this call sets one.
            d.kms = b["KmsKeyId"] as? String; d.updated = System.currentTimeMillis()
            dbJson(d)
        },
        "DeleteDatabase" to { b ->
            val d = db(str(b, "DatabaseName"))
            if (d.tables.isNotEmpty()) throw invalid("Database ${d.name} still has tables")
            dbs.remove(d.name); emptyMap<String, Any?>()
        },
        "CreateTable" to { b ->
            val d = db(str(b, "DatabaseName")); val name = str(b, "TableName")
            if (name in d.tables) throw ApiError("ConflictException", "Table $name already exists in database ${d.name}")
            val t = Table(d.name, name, System.currentTimeMillis())
            applyTableProps(t, b)
            (b["Tags"] as? List<*>)?.forEach { (it as? Map<*, *>)?.let { m -> t.tags["${m["Key"]}"] = "${m["Value"]}" } }
            d.tables[name] = t
            tableJson(t)
        },
        "DescribeTable" to { b -> tableJson(table(b)) },
        "UpdateTable" to { b ->
            val t = table(b); applyTableProps(t, b); t.updated = System.currentTimeMillis(); tableJson(t)
        },
        "DeleteTable" to { b -> val t = table(b); dbs[t.db]!!.tables.remove(t.name); emptyMap<String, Any?>() },
        "WriteRecords" to ::writeRecords,
        "CreateBatchLoadTask" to ::createTask,
        "DescribeBatchLoadTask" to { b -> describeTask(task(b)) },
        "ListBatchLoadTasks" to ::listTasks,
        "ResumeBatchLoadTask" to ::resumeTask,
        "UntagResource" to { b ->
            val arn = str(b, "ResourceARN")
            val keys = req(b, "TagKeys") as? List<*> ?: throw invalid("TagKeys must be a list")
            taggable(arn).keys.removeAll(keys.filterIsInstance<String>().toSet()); emptyMap<String, Any?>()
        },
    )
}

// ---- tiny JSON reader/writer over the streaming API ----
private val jf = JsonFactory()

private fun readJson(b: ByteArray): Any? = jf.createParser(b).use { p ->
    p.nextToken()
    readVal(p).also { require(p.nextToken() == null) { "trailing content" } }
}

private fun readVal(p: JsonParser): Any? = when (p.currentToken()) {
    JsonToken.START_OBJECT -> LinkedHashMap<String, Any?>().also { m ->
        while (p.nextToken() == JsonToken.FIELD_NAME) { val k = p.currentName(); p.nextToken(); m[k] = readVal(p) }
    }
    JsonToken.START_ARRAY -> ArrayList<Any?>().also { l -> while (p.nextToken() != JsonToken.END_ARRAY) l.add(readVal(p)) }
    JsonToken.VALUE_STRING -> p.text
    JsonToken.VALUE_NUMBER_INT -> p.numberValue
    JsonToken.VALUE_NUMBER_FLOAT -> p.decimalValue
    JsonToken.VALUE_TRUE -> true
    JsonToken.VALUE_FALSE -> false
    JsonToken.VALUE_NULL -> null
    else -> throw IllegalArgumentException("bad JSON")
}

private fun writeJson(v: Any?): ByteArray =
    ByteArrayOutputStream().also { bo -> jf.createGenerator(bo).use { writeVal(it, v) } }.toByteArray()

private fun writeVal(g: JsonGenerator, v: Any?) {
    when (v) {
        null -> g.writeNull()
        is Map<*, *> -> {
            g.writeStartObject()
            for ((k, x) in v) if (x != null) { g.writeFieldName(k.toString()); writeVal(g, x) }
            g.writeEndObject()
        }
        is List<*> -> { g.writeStartArray(); v.forEach { writeVal(g, it) }; g.writeEndArray() }
        is String -> g.writeString(v)
        is Boolean -> g.writeBoolean(v)
        is BigDecimal -> g.writeNumber(v)
        is Double, is Float -> g.writeNumber((v as Number).toDouble())
        is java.math.BigInteger -> g.writeNumber(v)
        is Number -> g.writeNumber(v.toLong())
        else -> g.writeString(v.toString())
    }
}

fun main(args: Array<String>) {
    val s = TimestreamWriteStandIn(args.drop(1), args.getOrNull(0)?.toInt() ?: 0)
    s.start()
    println("TimestreamWrite stand-in listening on http://127.0.0.1:${s.port}")
    System.out.flush()
}
