/*
 * Holds one AnalysisReport as its only field, null when the builder never set it. With no
 * companion invoke, only the internal Builder makes one.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetPerformanceAnalysisReportResponse private constructor(builder: Builder) {
    public val analysisReport: AnalysisReport? = builder.analysisReport

    override fun toString(): kotlin.String = buildString {
        append("GetPerformanceAnalysisReportResponse(")
        append("analysisReport=$analysisReport")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var analysisReport: AnalysisReport? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetPerformanceAnalysisReportResponse = GetPerformanceAnalysisReportResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
