/*
 * Reads one DimensionKeyDescription object with four members: two string-keyed maps
 * (AdditionalMetrics with Double values, Dimensions with String values), a Partitions list of
 * Doubles and a Total Double. Keys are matched by name in any order, and unknown keys are skipped.
 * Each map or list is built fresh from the shared deserializer and then set on the builder. A null
 * map value or list element raises DeserializationException and ends the whole read.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.DimensionKeyDescription
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDimensionKeyDescriptionDocument(deserializer: Deserializer): DimensionKeyDescription {
    val builder = DimensionKeyDescription.Builder()
    val ADDITIONALMETRICS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("AdditionalMetrics"))
    val DIMENSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Dimensions"))
    val PARTITIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Partitions"))
    val TOTAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Total"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADDITIONALMETRICS_DESCRIPTOR)
        field(DIMENSIONS_DESCRIPTOR)
        field(PARTITIONS_DESCRIPTOR)
        field(TOTAL_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Integers are read as Doubles, so {"calls":10} becomes calls=10.0; a duplicate
                // key inside the object keeps its last value.
                ADDITIONALMETRICS_DESCRIPTOR.index -> builder.additionalMetrics =
                    deserializer.deserializeMap(ADDITIONALMETRICS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, Double>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // A null value fails the whole read, as a null list element does.
                            val v0 = if (nextHasValue()) { deserializeDouble() } else { throw DeserializationException("Invalid server response, missing required field from 'AdditionalMetrics'.") }
                            map0[k0] = v0
                        }
                        map0
                    }
                // Assignment replaces any map read for an earlier Dimensions key; {"k":null}
                // throws, as RulesTest checks.
                DIMENSIONS_DESCRIPTOR.index -> builder.dimensions =
                    deserializer.deserializeMap(DIMENSIONS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            val v0 = if (nextHasValue()) { deserializeString() } else { throw DeserializationException("Invalid server response, missing required field from 'Dimensions'.") }
                            map0[k0] = v0
                        }
                        map0
                    }
                // Elements keep their order: [1,2.5] becomes [1.0, 2.5], and [1,null] throws.
                PARTITIONS_DESCRIPTOR.index -> builder.partitions =
                    deserializer.deserializeList(PARTITIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<Double>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) { deserializeDouble() } else { throw DeserializationException("Invalid server response, missing required field from 'Partitions'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                // A JSON null Total leaves total null, as RulesTest checks.
                TOTAL_DESCRIPTOR.index -> builder.total = deserializeDouble()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after every field is read and before build.
    builder.correctErrors()
    return builder.build()
}
