/*
 * Writes a DimensionGroup's Dimensions, Group and Limit in that fixed order and leaves out each
 * null member, so a group with only group set becomes {"Group":"db.wait_event"}.
 * serializeMetricQueryDocument calls it for GroupBy.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.DimensionGroup
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes one DimensionGroup as a nested JSON object, for GroupBy and PartitionBy.
 */
internal fun serializeDimensionGroupDocument(serializer: Serializer, input: DimensionGroup) {
    val DIMENSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Dimensions"))
    val GROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Group"))
    val LIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Limit"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DIMENSIONS_DESCRIPTOR)
        field(GROUP_DESCRIPTOR)
        field(LIMIT_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null leaves the key out, but an empty list still writes "Dimensions":[].
        if (input.dimensions != null) {
            listField(DIMENSIONS_DESCRIPTOR) {
                for (el0 in input.dimensions) {
                    serializeString(el0)
                }
            }
        }
        input.group?.let { field(GROUP_DESCRIPTOR, it) }
        // Limit is written as a JSON integer, e.g. 5.
        input.limit?.let { field(LIMIT_DESCRIPTOR, it) }
    }
}
