/*
 * Writes a MetricQuery as Filter, GroupBy and Metric in that order, each only when it is non-null.
 * GroupBy is nested through serializeDimensionGroupDocument. So MetricQuery { metric = "m1";
 * groupBy = DimensionGroup { group = "g" }; filter = mapOf("k" to "v") } becomes
 * {"Filter":{"k":"v"},"GroupBy":{"Group":"g"},"Metric":"m1"}.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.MetricQuery
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes one MetricQuery as a nested JSON object; null members are left out.
 */
internal fun serializeMetricQueryDocument(serializer: Serializer, input: MetricQuery) {
    val FILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Filter"))
    val GROUPBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("GroupBy"))
    val METRIC_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Metric"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILTER_DESCRIPTOR)
        field(GROUPBY_DESCRIPTOR)
        field(METRIC_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        if (input.filter != null) {
            mapField(FILTER_DESCRIPTOR) {
                // Entries are written in the map's own iteration order.
                input.filter.forEach { (key, value) -> entry(key, value) }
            }
        }
        // asSdkSerializable pairs the group with its serializer so that field can write it as a
        // nested object.
        input.groupBy?.let { field(GROUPBY_DESCRIPTOR, it.asSdkSerializable(::serializeDimensionGroupDocument)) }
        input.metric?.let { field(METRIC_DESCRIPTOR, it) }
    }
}
