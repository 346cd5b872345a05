/*
 * Builds an InvalidArgumentException from the body of an HTTP error response. deserialize() starts
 * a builder and, when the payload is non-null, has the private helper read it as a JSON object
 * whose "Message" member becomes the message. correctErrors() and build() then produce the result.
 * With no body, the exception is still returned, built from an empty builder.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.InvalidArgumentException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class InvalidArgumentExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidArgumentException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidArgumentException {
        val builder = InvalidArgumentException.Builder()
            
        // A missing body is not treated as an error here; it just leaves the message unset.
        if (payload != null) {
            
            deserializeInvalidArgumentExceptionError(builder, payload)
        }
        
        builder.correctErrors()
        return builder.build()
    }
    
}

private fun deserializeInvalidArgumentExceptionError(builder: InvalidArgumentException.Builder, payload: ByteArray) {
    // The deserializer reads the payload bytes directly and lives only for this call.
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // Members other than "Message" are skipped by skipValue(). A repeated "Message" keeps
            // its last value.
            when(findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // Reaching the end of the object returns null, which exits the labeled loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    
}
