package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.GetResourceMetadataResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetResourceMetadataOperationDeserializer : HttpDeserializer.NonStreaming<GetResourceMetadataResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetResourceMetadataResponse {
        val response = call.response
        // A failed status never reaches the builder, because the error path always throws.
        if (!response.status.isSuccess()) throwGetResourceMetadataError(context, call, payload)

        val builder = GetResourceMetadataResponse.Builder()
        // A null payload leaves the builder unparsed, and correctErrors still runs before build.
        if (payload != null) {
            deserializeGetResourceMetadataOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
