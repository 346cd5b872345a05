package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.DescribeDimensionKeysRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Sends the request as a POST to the root path with a JSON body, the same shape as the delete
 * operation.
 */
internal class DescribeDimensionKeysOperationSerializer : HttpSerializer.NonStreaming<DescribeDimensionKeysRequest> {
    override fun serialize(context: ExecutionContext, input: DescribeDimensionKeysRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        val contentBytes = serializeDescribeDimensionKeysOperationBody(context, input)
        builder.body = HttpBody.fromBytes(contentBytes)
        // An empty body gets no Content-Type header, and an existing header is never overwritten.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
