/*
 * Reads one PerformanceInsightsMetric object: Dimensions and Filter as string-to-string maps,
 * DisplayName and Metric as strings, and Value as a Double. Keys may arrive in any order, and
 * unknown ones are skipped. Members absent from the JSON stay null, so
 * {"Metric":"db.load.avg","Value":1.5} leaves dimensions, displayName and filter null.
 * deserializeDataDocument calls it with its own deserializer positioned on the nested object.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.PerformanceInsightsMetric
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePerformanceInsightsMetricDocument(deserializer: Deserializer): PerformanceInsightsMetric {
    val builder = PerformanceInsightsMetric.Builder()
    val DIMENSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Dimensions"))
    val DISPLAYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DisplayName"))
    val FILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Filter"))
    val METRIC_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Metric"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Value"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DIMENSIONS_DESCRIPTOR)
        field(DISPLAYNAME_DESCRIPTOR)
        field(FILTER_DESCRIPTOR)
        field(METRIC_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // A later Dimensions key replaces this map, and a duplicate key inside it keeps
                // the last value.
                DIMENSIONS_DESCRIPTOR.index -> builder.dimensions =
                    deserializer.deserializeMap(DIMENSIONS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // A null value fails the whole read, as a null list element does.
                            val v0 = if (nextHasValue()) { deserializeString() } else { throw DeserializationException("Invalid server response, missing required field from 'Dimensions'.") }
                            map0[k0] = v0
                        }
                        map0
                    }
                DISPLAYNAME_DESCRIPTOR.index -> builder.displayName = deserializeString()
                // Filter follows the same rules as Dimensions: {"f":"y"} becomes f=y and
                // {"f":null} throws.
                FILTER_DESCRIPTOR.index -> builder.filter =
                    deserializer.deserializeMap(FILTER_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            val v0 = if (nextHasValue()) { deserializeString() } else { throw DeserializationException("Invalid server response, missing required field from 'Filter'.") }
                            map0[k0] = v0
                        }
                        map0
                    }
                METRIC_DESCRIPTOR.index -> builder.metric = deserializeString()
                // An integer is accepted, so "Value":7 reads as 7.0.
                VALUE_DESCRIPTOR.index -> builder.value = deserializeDouble()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Builder correction runs once, after the closing brace and before build.
    builder.correctErrors()
    return builder.build()
}
