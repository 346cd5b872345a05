/*
 * Reads the HTTP response of the DescribeDimensionKeys call into a DescribeDimensionKeysResponse,
 * or throws a typed exception when the status is not a success. The deserializer class checks the
 * status first. Error responses go to throwDescribeDimensionKeysError, which parses the error code
 * and passes the call to a deserializer chosen by that code. Successful payloads are read field by
 * field into the response builder by deserializeDescribeDimensionKeysOperationBody. The builder is
 * shared between the class and that function, and it is built only after every field has been
 * read.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.DescribeDimensionKeysResponse
import aws.sdk.kotlin.services.pi.model.DimensionKeyDescription
import aws.sdk.kotlin.services.pi.model.PiException
import aws.sdk.kotlin.services.pi.model.ResponsePartitionKey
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
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal class DescribeDimensionKeysOperationDeserializer : HttpDeserializer.NonStreaming<DescribeDimensionKeysResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeDimensionKeysResponse {
        // throwDescribeDimensionKeysError returns Nothing, so a failed status never reaches the
        // builder below.
        if (!call.response.status.isSuccess()) { throwDescribeDimensionKeysError(context, call, payload) }

        val builder = DescribeDimensionKeysResponse.Builder()
        // With a null payload, no fields are set from the body before the builder is built.
        if (payload != null) {
            deserializeDescribeDimensionKeysOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDescribeDimensionKeysError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read, so it is reattached to the response and the call is
    // copied. This lets the per-code deserializers and the metadata step see the same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw PiException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Each known code selects its matching deserializer. Any other code, including a null one,
    // falls back to a PiException built from the parsed message.
    val ex = when (errorDetails.code) {
        "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServiceError" -> InternalServiceErrorDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> PiException(errorDetails.message)
    }

    // Metadata from the response and the parsed error details is attached to whichever exception
    // was chosen, and only then is it thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeDescribeDimensionKeysOperationBody(builder: DescribeDimensionKeysResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val ALIGNEDENDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("AlignedEndTime"))
    val ALIGNEDSTARTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("AlignedStartTime"))
    val KEYS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Keys"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val PARTITIONKEYS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("PartitionKeys"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ALIGNEDENDTIME_DESCRIPTOR)
        field(ALIGNEDSTARTTIME_DESCRIPTOR)
        field(KEYS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(PARTITIONKEYS_DESCRIPTOR)
    }

    // findNextFieldIndex returns the index of the next key that matches a registered descriptor,
    // or null at the end of the object. Keys that match no descriptor fall to skipValue, so the
    // loop can move past them.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Both aligned times are read as epoch seconds, so a JSON number such as 1.5
                // becomes an instant 1.5 seconds after the epoch.
                ALIGNEDENDTIME_DESCRIPTOR.index -> builder.alignedEndTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                ALIGNEDSTARTTIME_DESCRIPTOR.index -> builder.alignedStartTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                KEYS_DESCRIPTOR.index -> builder.keys =
                    deserializer.deserializeList(KEYS_DESCRIPTOR) {
                        val col0 = mutableListOf<DimensionKeyDescription>()
                        while (hasNextElement()) {
                            // A JSON null inside Keys is rejected with a DeserializationException
                            // instead of being added, so the list never holds nulls.
                            val el0 = if (nextHasValue()) { deserializeDimensionKeyDescriptionDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'Keys'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                PARTITIONKEYS_DESCRIPTOR.index -> builder.partitionKeys =
                    deserializer.deserializeList(PARTITIONKEYS_DESCRIPTOR) {
                        val col0 = mutableListOf<ResponsePartitionKey>()
                        while (hasNextElement()) {
                            // PartitionKeys follows the same rule as Keys: a single null element
                            // aborts the whole parse.
                            val el0 = if (nextHasValue()) { deserializeResponsePartitionKeyDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'PartitionKeys'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
