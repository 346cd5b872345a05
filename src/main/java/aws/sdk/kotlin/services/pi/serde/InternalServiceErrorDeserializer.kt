/*
 * Builds an InternalServiceError from the body of an HTTP error response. The class creates a
 * builder and, only if a payload exists, hands the builder to a private helper. The helper parses
 * the payload as a JSON object and copies its "Message" member. The builder is then passed through
 * correctErrors() and built. A null payload yields an error built from an empty builder.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.InternalServiceError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class InternalServiceErrorDeserializer : HttpDeserializer.NonStreaming<InternalServiceError> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InternalServiceError {
        val builder = InternalServiceError.Builder()
            
        // No payload means nothing to parse, so message stays unset.
        if (payload != null) {
            
            deserializeInternalServiceErrorError(builder, payload)
        }
        
        builder.correctErrors()
        return builder.build()
    }
    
}

private fun deserializeInternalServiceErrorError(builder: InternalServiceError.Builder, payload: ByteArray) {
    // A fresh JsonDeserializer is created over the raw bytes for each call. No parser state is
    // shared between responses.
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // Only "Message" is recognised, and every other member is skipped. If "Message"
            // appears twice, the later value overwrites the earlier one.
            when(findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    
}
