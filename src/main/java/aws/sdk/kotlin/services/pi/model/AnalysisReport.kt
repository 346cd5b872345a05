/*
 * Holds one analysis report as read-only, nullable properties. Only the nested Builder makes one:
 * the private constructor reads each builder field once, so reassigning a builder field after
 * build leaves the report unchanged. insights holds Insight values, which can nest further Insight
 * lists.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

public class AnalysisReport private constructor(builder: Builder) {
    public val analysisReportId: kotlin.String? = builder.analysisReportId

    public val createTime: Instant? = builder.createTime

    public val endTime: Instant? = builder.endTime

    public val identifier: kotlin.String? = builder.identifier

    public val insights: List<Insight>? = builder.insights

    public val serviceType: ServiceType? = builder.serviceType

    public val startTime: Instant? = builder.startTime

    public val status: AnalysisStatus? = builder.status

    /**
     * Prints every field in declaration order as name=value; null fields print as null, and nested
     * insights print through their own toString.
     */
    override fun toString(): kotlin.String = buildString {
        append("AnalysisReport(")
        append("analysisReportId=$analysisReportId,")
        append("createTime=$createTime,")
        append("endTime=$endTime,")
        append("identifier=$identifier,")
        append("insights=$insights,")
        append("serviceType=$serviceType,")
        append("startTime=$startTime,")
        append("status=$status")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var analysisReportId: kotlin.String? = null

        public var createTime: Instant? = null

        public var endTime: Instant? = null

        public var identifier: kotlin.String? = null

        public var insights: List<Insight>? = null

        public var serviceType: ServiceType? = null

        public var startTime: Instant? = null

        public var status: AnalysisStatus? = null

        /**
         * Internal but published, so public inline code can create builders while code in other
         * modules cannot call the constructor directly.
         */
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): AnalysisReport = AnalysisReport(this)

        /**
         * Returns this same builder with no field changed.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
