package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.DescribeDimensionKeysResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DescribeDimensionKeysOperationDeserializer : HttpDeserializer.NonStreaming<DescribeDimensionKeysResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeDimensionKeysResponse {
        // A non-success status never reaches the builder, because the error path always throws.
        if (!call.response.status.isSuccess()) { throwDescribeDimensionKeysError(context, call, payload) }

        val builder = DescribeDimensionKeysResponse.Builder()
        // Without a payload, the response is built with every field left unset.
        if (payload != null) {
            deserializeDescribeDimensionKeysOperationBody(builder, payload)
        }
        // correctErrors runs before build whether or not a body was read.
        builder.correctErrors()
        return builder.build()
    }
}
