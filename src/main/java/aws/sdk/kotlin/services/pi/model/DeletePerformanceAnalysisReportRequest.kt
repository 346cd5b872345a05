/*
 * Request value that Example hands to the delete-report operation serializer, with three nullable
 * fields. Callers write the class name followed by a block; the companion invoke runs that block
 * on a fresh Builder and builds once, so any field left unset stays null.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeletePerformanceAnalysisReportRequest private constructor(builder: Builder) {
    public val analysisReportId: kotlin.String? = builder.analysisReportId

    public val identifier: kotlin.String? = builder.identifier

    public val serviceType: ServiceType? = builder.serviceType

    public companion object {
        /**
         * Example: DeletePerformanceAnalysisReportRequest { identifier = "db-ABC" } gives a
         * request whose analysisReportId and serviceType are null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeletePerformanceAnalysisReportRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("DeletePerformanceAnalysisReportRequest(")
        append("analysisReportId=$analysisReportId,")
        append("identifier=$identifier,")
        append("serviceType=$serviceType")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var analysisReportId: kotlin.String? = null

        public var identifier: kotlin.String? = null

        public var serviceType: ServiceType? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeletePerformanceAnalysisReportRequest = DeletePerformanceAnalysisReportRequest(this)

        /**
         * Returns the builder unchanged; nothing is defaulted or checked.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
