// A small stand-in for the JSON part of the runtime that the PI files import. Reading and writing
// hand on to Jackson's streaming parser and generator.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.MapSerializer
import aws.smithy.kotlin.runtime.serde.PrimitiveDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream
import java.math.BigDecimal

/** The field's key in a JSON object. */
class JsonSerialName(val name: String) : FieldTrait

private val SdkFieldDescriptor.serialName: String
    get() = traits.filterIsInstance<JsonSerialName>().single().name

/** Timestamps are written as epoch seconds, with a fraction only where the instant has one. */
class JsonSerializer : Serializer, StructSerializer, ListSerializer, MapSerializer {
    private val out = ByteArrayOutputStream()
    private val generator = JsonFactory().createGenerator(out)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { generator.writeStartObject() }

    override fun field(descriptor: SdkFieldDescriptor, value: String) = generator.writeStringField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Int) = generator.writeNumberField(descriptor.serialName, value)

    /**
     * The format argument is ignored, so every timestamp is written as an epoch-seconds number.
     * The runtime's JSON serializer instead writes formats such as ISO 8601 as strings.
     */
    override fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat) {
        generator.writeFieldName(descriptor.serialName)
        generator.writeNumber(BigDecimal.valueOf(value.epochSecond).add(BigDecimal.valueOf(value.nano.toLong(), 9)).stripTrailingZeros().toPlainString())
    }

    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) {
        generator.writeFieldName(descriptor.serialName)
        value.serialize(this)
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        generator.writeArrayFieldStart(descriptor.serialName)
        block()
        generator.writeEndArray()
    }

    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) {
        generator.writeObjectFieldStart(descriptor.serialName)
        block()
        generator.writeEndObject()
    }

    override fun endStruct() = generator.writeEndObject()

    override fun serializeString(value: String) = generator.writeString(value)

    override fun serializeSdkSerializable(value: SdkSerializable) = value.serialize(this)

    override fun entry(key: String, value: String) = generator.writeStringField(key, value)

    fun toByteArray(): ByteArray {
        generator.flush()
        return out.toByteArray()
    }
}

/**
 * Reads one JSON document token by token. The parser always stands on the next token that no
 * caller has read yet; every iterator reads from that same position.
 */
class JsonDeserializer(payload: ByteArray) : Deserializer, Deserializer.ElementIterator, Deserializer.EntryIterator {
    private val parser = JsonFactory().createParser(payload).apply { nextToken() }

    private inline fun <T> read(vararg expected: JsonToken, value: () -> T): T {
        val token = parser.currentToken()
        if (token !in expected) throw DeserializationException("Expected ${expected.joinToString(" or ")} but found $token")
        return value().also { parser.nextToken() }
    }

    /** Whether a value comes before the token that ends the array or object; that token is read. */
    private fun hasNextBefore(end: JsonToken): Boolean = (parser.currentToken() != end).also { if (!it) parser.nextToken() }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator = read(JsonToken.START_OBJECT) { Fields(descriptor) }

    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator = read(JsonToken.START_ARRAY) { this }

    override fun deserializeMap(descriptor: SdkFieldDescriptor): Deserializer.EntryIterator = read(JsonToken.START_OBJECT) { this }

    override fun deserializeString(): String = read(JsonToken.VALUE_STRING) { parser.text }

    override fun deserializeDouble(): Double = read(JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT) { parser.doubleValue }

    override fun deserializeInstant(format: TimestampFormat): Instant = read(JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT) {
        val seconds = parser.decimalValue
        Instant.ofEpochSecond(seconds.toLong(), seconds.remainder(BigDecimal.ONE).movePointRight(9).toLong())
    }

    override fun hasNextElement(): Boolean = hasNextBefore(JsonToken.END_ARRAY)

    override fun hasNextEntry(): Boolean = hasNextBefore(JsonToken.END_OBJECT)

    override fun key(): String = read(JsonToken.FIELD_NAME) { parser.text }

    override fun nextHasValue(): Boolean = parser.currentToken() != JsonToken.VALUE_NULL

    private inner class Fields(private val descriptor: SdkObjectDescriptor) : Deserializer.FieldIterator, PrimitiveDeserializer by this@JsonDeserializer {
        override fun findNextFieldIndex(): Int? {
            while (hasNextEntry()) {
                val name = key()
                // A member whose value is JSON null reads as absent; an unknown key gets -1.
                if (nextHasValue()) return descriptor.fields.firstOrNull { it.serialName == name }?.index ?: -1
                skipValue()
            }
            return null
        }

        override fun skipValue() {
            parser.skipChildren()
            parser.nextToken()
        }
    }
}
