/*
 * Describes one finding as a tree: supportingInsights holds further Insight values of the same
 * type, so nesting can go to any depth. Metric samples come as two Data lists, baseline and
 * insight, and advice comes as a Recommendation list, with context given as a ContextType.
 * Instances come only from the internal Builder, whose fields the private constructor reads once.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

public class Insight private constructor(builder: Builder) {
    public val baselineData: List<Data>? = builder.baselineData

    public val context: ContextType? = builder.context

    public val description: kotlin.String? = builder.description

    public val endTime: Instant? = builder.endTime

    public val insightData: List<Data>? = builder.insightData

    public val insightId: kotlin.String? = builder.insightId

    /**
     * A free String rather than an enum, so any value passes through unchecked.
     */
    public val insightType: kotlin.String? = builder.insightType

    public val recommendations: List<Recommendation>? = builder.recommendations

    public val severity: Severity? = builder.severity

    public val startTime: Instant? = builder.startTime

    /**
     * A recursive field; toString below descends through it, so a deep chain yields a long nested
     * string.
     */
    public val supportingInsights: List<Insight>? = builder.supportingInsights

    /**
     * Prints all eleven fields in order; nested Data, Recommendation and Insight values print
     * through their own toString.
     */
    override fun toString(): kotlin.String = buildString {
        append("Insight(")
        append("baselineData=$baselineData,")
        append("context=$context,")
        append("description=$description,")
        append("endTime=$endTime,")
        append("insightData=$insightData,")
        append("insightId=$insightId,")
        append("insightType=$insightType,")
        append("recommendations=$recommendations,")
        append("severity=$severity,")
        append("startTime=$startTime,")
        append("supportingInsights=$supportingInsights")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var baselineData: List<Data>? = null

        public var context: ContextType? = null

        public var description: kotlin.String? = null

        public var endTime: Instant? = null

        public var insightData: List<Data>? = null

        public var insightId: kotlin.String? = null

        public var insightType: kotlin.String? = null

        public var recommendations: List<Recommendation>? = null

        public var severity: Severity? = null

        public var startTime: Instant? = null

        public var supportingInsights: List<Insight>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Insight = Insight(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
