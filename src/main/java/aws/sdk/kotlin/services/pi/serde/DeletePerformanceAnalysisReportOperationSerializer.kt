package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.DeletePerformanceAnalysisReportRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Every request is a POST to the root path. The JSON body alone carries the input fields, so
 * nothing from the input goes into the URL.
 */
internal class DeletePerformanceAnalysisReportOperationSerializer : HttpSerializer.NonStreaming<DeletePerformanceAnalysisReportRequest> {
    override fun serialize(context: ExecutionContext, input: DeletePerformanceAnalysisReportRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        val contentBytes = serializeDeletePerformanceAnalysisReportOperationBody(context, input)
        builder.body = HttpBody.fromBytes(contentBytes)
        // Content-Type is added only when the body is non-empty, and setMissing keeps any value
        // already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
