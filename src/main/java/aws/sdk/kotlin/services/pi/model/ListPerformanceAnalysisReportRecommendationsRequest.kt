/*
 * Holds the six inputs of one request as read-only nullable values, all taken from a Builder at
 * construction. A caller writes a block against the Builder through the companion invoke. copy
 * works the same way, but first loads the Builder with this instance's values, so the block
 * overrides only what it sets. toString, hashCode and equals each walk the fields in the same
 * order, starting with analysisReportId.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListPerformanceAnalysisReportRecommendationsRequest private constructor(builder: Builder) {
    public val analysisReportId: kotlin.String? = builder.analysisReportId

    public val identifier: kotlin.String? = builder.identifier

    public val maxResults: kotlin.Int? = builder.maxResults

    public val nextToken: kotlin.String? = builder.nextToken

    public val recommendationIds: List<kotlin.String>? = builder.recommendationIds

    public val serviceType: aws.sdk.kotlin.services.pi.model.ServiceType? = builder.serviceType

    public companion object {
        /**
         * An empty block yields an instance whose six fields are all null, and that instance
         * hashes to 0.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.pi.model.ListPerformanceAnalysisReportRecommendationsRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListPerformanceAnalysisReportRecommendationsRequest(")
        append("analysisReportId=$analysisReportId,")
        append("identifier=$identifier,")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken,")
        append("recommendationIds=$recommendationIds,")
        append("serviceType=$serviceType")
        append(")")
    }

    override fun hashCode(): Int {
        var result = analysisReportId?.hashCode() ?: 0
        result = 31 * result + (identifier?.hashCode() ?: 0)
        // maxResults adds its own value, so with analysisReportId and identifier null and
        // maxResults = 10, the result is 10 here and 297910 after the three remaining null fields.
        result = 31 * result + (maxResults ?: 0)
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        result = 31 * result + (recommendationIds?.hashCode() ?: 0)
        result = 31 * result + (serviceType?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes must match exactly, so the cast that follows is never reached with another type.
        if (other == null || this::class != other::class) return false

        other as ListPerformanceAnalysisReportRecommendationsRequest

        if (analysisReportId != other.analysisReportId) return false
        if (identifier != other.identifier) return false
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false
        // recommendationIds is compared as a list, element by element in order, so the same IDs in
        // a different order make the requests unequal.
        if (recommendationIds != other.recommendationIds) return false
        if (serviceType != other.serviceType) return false

        return true
    }

    public inline fun copy(block: ListPerformanceAnalysisReportRecommendationsRequest.Builder.() -> kotlin.Unit = {}):
        ListPerformanceAnalysisReportRecommendationsRequest {
        // Builder(this) copies every field, so fields the block leaves alone keep this instance's
        // values.
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        public var analysisReportId: kotlin.String? = null

        public var identifier: kotlin.String? = null

        public var maxResults: kotlin.Int? = null

        public var nextToken: kotlin.String? = null

        public var recommendationIds: List<kotlin.String>? = null

        public var serviceType: aws.sdk.kotlin.services.pi.model.ServiceType? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: ListPerformanceAnalysisReportRecommendationsRequest) : this() {
            this.analysisReportId = x.analysisReportId
            this.identifier = x.identifier
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
            this.recommendationIds = x.recommendationIds
            this.serviceType = x.serviceType
        }

        @PublishedApi
        internal fun build(): ListPerformanceAnalysisReportRecommendationsRequest =
            ListPerformanceAnalysisReportRecommendationsRequest(this)

        /**
         * Hands back the same builder without touching any field.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
