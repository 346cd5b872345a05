package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.GetPerformanceAnalysisReportRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetPerformanceAnalysisReportOperationSerializer : HttpSerializer.NonStreaming<GetPerformanceAnalysisReportRequest> {
    override fun serialize(context: ExecutionContext, input: GetPerformanceAnalysisReportRequest): HttpRequestBuilder {
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.method = HttpMethod.POST
        // Every request uses POST to the root path. Only the JSON body carries the operation's
        // arguments.
        requestBuilder.url.path.encoded = "/"
        val serializer = serializeGetPerformanceAnalysisReportOperationBody(context, input)
        requestBuilder.body = HttpBody.fromBytes(serializer)
        // Content-Type is set only for a non-empty body. setMissing keeps any value that is
        // already set.
        if (requestBuilder.body !is HttpBody.Empty) {
            requestBuilder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return requestBuilder
    }
}
