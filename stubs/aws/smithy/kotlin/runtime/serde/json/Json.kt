// Stand-in for the outside runtime library: JSON reading and writing for the serde interfaces,
// handed on to jackson-core's streaming parser and generator.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream

/** The member's name in JSON. */
public class JsonSerialName(public val name: String) : FieldTrait

private val jsonFactory = JsonFactory()

private val SdkFieldDescriptor.serialName: String
    get() = (trait as JsonSerialName).name

public class JsonSerializer : Serializer, StructSerializer, ListSerializer {
    private val output = ByteArrayOutputStream()
    private val generator = jsonFactory.createGenerator(output)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { generator.writeStartObject() }

    override fun field(descriptor: SdkFieldDescriptor, value: String): Unit = generator.writeStringField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Int): Unit = generator.writeNumberField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Long): Unit = generator.writeNumberField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Boolean): Unit = generator.writeBooleanField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) {
        generator.writeFieldName(descriptor.serialName)
        value.serialize(this)
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        generator.writeArrayFieldStart(descriptor.serialName)
        block()
        generator.writeEndArray()
    }

    override fun endStruct(): Unit = generator.writeEndObject()

    override fun serializeString(value: String): Unit = generator.writeString(value)

    override fun serializeSdkSerializable(value: SdkSerializable): Unit = value.serialize(this)

    public fun toByteArray(): ByteArray {
        generator.flush()
        return output.toByteArray()
    }
}

/**
 * Reads one JSON document. The same object serves as the deserializer, the field iterator of
 * every object in it and the element iterator of every list, all walking one token stream.
 */
public class JsonDeserializer(payload: ByteArray) : Deserializer, Deserializer.FieldIterator, Deserializer.ElementIterator {
    private val parser = jsonFactory.createParser(payload)
    private val descriptors = ArrayDeque<SdkObjectDescriptor>()

    // A value token already read from the stream and not yet consumed.
    private var pending: JsonToken? = null

    private fun nextToken(): JsonToken? = pending?.also { pending = null } ?: parser.nextToken()

    /**
     * A token other than the expected one throws IllegalStateException in this stub, whereas the
     * library's JSON deserializer reports such a mismatch with its DeserializationException.
     */
    private fun expect(expected: JsonToken) {
        val token = nextToken()
        if (token != expected) throw IllegalStateException("expected $expected but found $token")
    }

    override fun beginStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        expect(JsonToken.START_OBJECT)
        descriptors.addLast(descriptor)
        return this
    }

    override fun beginList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator {
        expect(JsonToken.START_ARRAY)
        return this
    }

    /** Members whose value is null are passed over, as if absent. */
    override fun findNextFieldIndex(): Int? {
        while (true) {
            if (nextToken() == JsonToken.END_OBJECT) {
                descriptors.removeLast()
                return null
            }
            val name = parser.currentName()
            val value = parser.nextToken()
            if (value == JsonToken.VALUE_NULL) continue
            pending = value
            return descriptors.last().fields.find { it.serialName == name }?.index ?: Deserializer.FieldIterator.UNKNOWN_FIELD
        }
    }

    override fun skipValue() {
        nextToken()
        parser.skipChildren()
    }

    override fun hasNextElement(): Boolean {
        val token = nextToken()
        if (token == JsonToken.END_ARRAY) return false
        pending = token
        return true
    }

    override fun nextHasValue(): Boolean = pending != JsonToken.VALUE_NULL

    override fun deserializeNull(): Nothing? {
        expect(JsonToken.VALUE_NULL)
        return null
    }

    override fun deserializeString(): String {
        val token = nextToken()
        if (token != JsonToken.VALUE_STRING && token?.isNumeric != true) throw IllegalStateException("expected a string but found $token")
        return parser.text
    }

    override fun deserializeInt(): Int {
        expect(JsonToken.VALUE_NUMBER_INT)
        return parser.intValue
    }

    override fun deserializeLong(): Long {
        expect(JsonToken.VALUE_NUMBER_INT)
        return parser.longValue
    }

    override fun deserializeBoolean(): Boolean = when (nextToken()) {
        JsonToken.VALUE_TRUE -> true
        JsonToken.VALUE_FALSE -> false
        else -> throw IllegalStateException("expected a boolean")
    }
}
