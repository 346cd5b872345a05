/*
 * A single metric reading: a metric name, a display name, a dimensions map, a filter map and a
 * Double value. Data wraps one of these, and only the internal Builder creates instances, leaving
 * unset fields null.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PerformanceInsightsMetric private constructor(builder: Builder) {
    public val dimensions: Map<kotlin.String, kotlin.String>? = builder.dimensions

    public val displayName: kotlin.String? = builder.displayName

    public val filter: Map<kotlin.String, kotlin.String>? = builder.filter

    public val metric: kotlin.String? = builder.metric

    /**
     * Double? keeps an absent value as null, distinct from 0.0.
     */
    public val value: kotlin.Double? = builder.value

    /**
     * Prints the five fields in declaration order as name=value pairs.
     */
    override fun toString(): kotlin.String = buildString {
        append("PerformanceInsightsMetric(")
        append("dimensions=$dimensions,")
        append("displayName=$displayName,")
        append("filter=$filter,")
        append("metric=$metric,")
        append("value=$value")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var dimensions: Map<kotlin.String, kotlin.String>? = null

        public var displayName: kotlin.String? = null

        public var filter: Map<kotlin.String, kotlin.String>? = null

        public var metric: kotlin.String? = null

        public var value: kotlin.Double? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PerformanceInsightsMetric = PerformanceInsightsMetric(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
