/*
 * Reads one JSON object into a Data value and keeps only its PerformanceInsightsMetric member,
 * which it hands as a nested object to deserializePerformanceInsightsMetricDocument. Any other key
 * is skipped. The loop ends when findNextFieldIndex returns null at the closing brace.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.Data
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDataDocument(deserializer: Deserializer): Data {
    val builder = Data.Builder()
    val PERFORMANCEINSIGHTSMETRIC_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("PerformanceInsightsMetric"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PERFORMANCEINSIGHTSMETRIC_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // A repeated key is read again and replaces the earlier metric.
                PERFORMANCEINSIGHTSMETRIC_DESCRIPTOR.index -> builder.performanceInsightsMetric = deserializePerformanceInsightsMetricDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
