/*
 * Request value that Example fills in full and hands to the report operation serializer. It
 * carries a report id, a resource identifier, a service type and two output options, a language
 * and a text format. The companion invoke applies a DSL block to a fresh Builder and builds once,
 * and any field left unset stays null.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetPerformanceAnalysisReportRequest private constructor(builder: Builder) {
    /**
     * AcceptLanguage has only EN_US, so this is either that entry or null.
     */
    public val acceptLanguage: AcceptLanguage? = builder.acceptLanguage

    public val analysisReportId: kotlin.String? = builder.analysisReportId

    public val identifier: kotlin.String? = builder.identifier

    public val serviceType: ServiceType? = builder.serviceType

    public val textFormat: TextFormat? = builder.textFormat

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetPerformanceAnalysisReportRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("GetPerformanceAnalysisReportRequest(")
        append("acceptLanguage=$acceptLanguage,")
        append("analysisReportId=$analysisReportId,")
        append("identifier=$identifier,")
        append("serviceType=$serviceType,")
        append("textFormat=$textFormat")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var acceptLanguage: AcceptLanguage? = null

        public var analysisReportId: kotlin.String? = null

        public var identifier: kotlin.String? = null

        public var serviceType: ServiceType? = null

        public var textFormat: TextFormat? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetPerformanceAnalysisReportRequest = GetPerformanceAnalysisReportRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
