/*
 * Inputs for a metrics query: a time window, an identifier, a service type, a list of MetricQuery
 * items, paging fields and period settings, all nullable and read-only. Callers build it with the
 * companion invoke and a DSL block, and Example passes the result straight to this operation's
 * body serializer.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

public class GetResourceMetricsRequest private constructor(builder: Builder) {
    public val endTime: Instant? = builder.endTime

    public val identifier: kotlin.String? = builder.identifier

    public val maxResults: kotlin.Int? = builder.maxResults

    /**
     * Each entry is a separate query; Example sends two, one grouped and filtered and one bare.
     */
    public val metricQueries: List<MetricQuery>? = builder.metricQueries

    public val nextToken: kotlin.String? = builder.nextToken

    /**
     * Either END_TIME or START_TIME, or null when unset.
     */
    public val periodAlignment: PeriodAlignment? = builder.periodAlignment

    /**
     * Example pairs 60 with a window of 3600 seconds, a ratio of 3600 / 60 = 60.
     */
    public val periodInSeconds: kotlin.Int? = builder.periodInSeconds

    public val serviceType: ServiceType? = builder.serviceType

    public val startTime: Instant? = builder.startTime

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetResourceMetricsRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("GetResourceMetricsRequest(")
        append("endTime=$endTime,")
        append("identifier=$identifier,")
        append("maxResults=$maxResults,")
        append("metricQueries=$metricQueries,")
        append("nextToken=$nextToken,")
        append("periodAlignment=$periodAlignment,")
        append("periodInSeconds=$periodInSeconds,")
        append("serviceType=$serviceType,")
        append("startTime=$startTime")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var endTime: Instant? = null

        public var identifier: kotlin.String? = null

        public var maxResults: kotlin.Int? = null

        public var metricQueries: List<MetricQuery>? = null

        public var nextToken: kotlin.String? = null

        public var periodAlignment: PeriodAlignment? = null

        public var periodInSeconds: kotlin.Int? = null

        public var serviceType: ServiceType? = null

        public var startTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetResourceMetricsRequest = GetResourceMetricsRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
