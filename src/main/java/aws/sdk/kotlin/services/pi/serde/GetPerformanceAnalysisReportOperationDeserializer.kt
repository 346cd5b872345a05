package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.GetPerformanceAnalysisReportResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetPerformanceAnalysisReportOperationDeserializer : HttpDeserializer.NonStreaming<GetPerformanceAnalysisReportResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetPerformanceAnalysisReportResponse {
        val response = call.response
        // A non-success status never returns from here: the error path returns Nothing and always
        // throws.
        if (!response.status.isSuccess()) throwGetPerformanceAnalysisReportError(context, call, payload)

        val builder = GetPerformanceAnalysisReportResponse.Builder()
        // A null payload skips body parsing, so the builder stays empty apart from what
        // correctErrors sets.
        if (payload != null) {
            deserializeGetPerformanceAnalysisReportOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
