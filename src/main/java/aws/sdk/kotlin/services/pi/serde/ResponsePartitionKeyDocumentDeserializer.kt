/*
 * Reads a ResponsePartitionKey object whose only kept member is Dimensions, a string-to-string
 * map; other keys are skipped. {"Dimensions":{"db.wait_event.name":"CPU"}} yields dimensions
 * {db.wait_event.name=CPU}. An object with no Dimensions key yields a key whose dimensions is
 * null.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.ResponsePartitionKey
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeResponsePartitionKeyDocument(deserializer: Deserializer): ResponsePartitionKey {
    val builder = ResponsePartitionKey.Builder()
    val DIMENSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Dimensions"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DIMENSIONS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Each Dimensions key starts a new map, so a repeated key replaces the earlier
                // one.
                DIMENSIONS_DESCRIPTOR.index -> builder.dimensions =
                    deserializer.deserializeMap(DIMENSIONS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // A null value such as {"k":null} throws DeserializationException
                            // rather than storing a null entry, which keeps the map's values
                            // non-null.
                            val v0 = if (nextHasValue()) { deserializeString() } else { throw DeserializationException("Invalid server response, missing required field from 'Dimensions'.") }
                            map0[k0] = v0
                        }
                        map0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
