/*
 * Reads a FeatureMetadata object whose only kept member is Status, which it converts with
 * FeatureStatus.fromValue; other keys are skipped. OperationsTest reads such objects as the values
 * of the Features map, e.g. {"Status":"UNSUPPORTED"} gives FeatureStatus.UNSUPPORTED.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.FeatureMetadata
import aws.sdk.kotlin.services.pi.model.FeatureStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeFeatureMetadataDocument(deserializer: Deserializer): FeatureMetadata {
    val builder = FeatureMetadata.Builder()
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The string is read first and then mapped, so what an unlisted status does
                // depends on FeatureStatus.fromValue.
                STATUS_DESCRIPTOR.index -> builder.status = FeatureStatus.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
