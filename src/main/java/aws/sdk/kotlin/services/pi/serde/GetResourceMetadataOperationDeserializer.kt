/*
 * Turns the HTTP response of the get-resource-metadata call into a built
 * GetResourceMetadataResponse or a thrown exception, using the same flow as the other operation
 * deserializers. The deserializer class sends non-success statuses to
 * throwGetResourceMetadataError, which returns Nothing. Otherwise it fills a builder from the JSON
 * body. The error function chooses a single exception value by error code and attaches metadata to
 * it in one place. The body reader fills the identifier and a map of features, reading each map
 * value through deserializeFeatureMetadataDocument.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.FeatureMetadata
import aws.sdk.kotlin.services.pi.model.GetResourceMetadataResponse
import aws.sdk.kotlin.services.pi.model.PiException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GetResourceMetadataOperationDeserializer : HttpDeserializer.NonStreaming<GetResourceMetadataResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetResourceMetadataResponse {
        // The error function never returns, so a failed status never reaches the builder.
        if (!call.response.status.isSuccess()) throwGetResourceMetadataError(context, call, payload)

        val builder = GetResourceMetadataResponse.Builder()
        // With a null payload, features and identifier stay unset before correctErrors and build.
        if (payload != null) {
            deserializeGetResourceMetadataOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetResourceMetadataError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // The copied call carries the already-read payload, so the per-code deserializers can parse
    // the body again.
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body whose error details cannot be parsed yields a PiException with the parse failure
        // as its cause and null error details in its metadata.
        throw PiException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // For example, "NotAuthorizedException" yields that deserializer's exception, while any code
    // matching none of the three names yields a PiException with only the message.
    val ex = when (errorDetails.code) {
        "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServiceError" -> InternalServiceErrorDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> PiException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, specific or generic, before it is
    // thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetResourceMetadataOperationBody(builder: GetResourceMetadataResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // The Map-kind descriptor lets deserializeMap read "Features" as a JSON object of string keys.
    val FEATURES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Features"))
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Identifier"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FEATURES_DESCRIPTOR)
        field(IDENTIFIER_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Field reading stops when no fields remain; any key besides Features and Identifier
            // is skipped.
            when (findNextFieldIndex()) {
                FEATURES_DESCRIPTOR.index -> builder.features =
                    deserializer.deserializeMap(FEATURES_DESCRIPTOR) {
                        // A fresh map is built for each Features field, so the builder's map is
                        // replaced rather than merged.
                        val map0 = mutableMapOf<String, FeatureMetadata>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // A key whose value is JSON null fails the whole response; for
                            // example, {"Features":{"x":null}} throws instead of storing a null
                            // entry.
                            val v0 = if (nextHasValue()) { deserializeFeatureMetadataDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'Features'.") }
                            // If a key appears twice, the later value overwrites the earlier one.
                            map0[k0] = v0
                        }
                        map0
                    }
                IDENTIFIER_DESCRIPTOR.index -> builder.identifier = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
