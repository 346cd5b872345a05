/*
 * One entry in GetResourceMetricsRequest.metricQueries: a metric string, an optional
 * string-to-string filter and an optional DimensionGroup. MetricQuery { metric = "db.load.avg" }
 * leaves filter and groupBy null.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MetricQuery private constructor(builder: Builder) {
    /**
     * Keys and values are both strings, and an empty map and null are distinct values here.
     */
    public val filter: Map<kotlin.String, kotlin.String>? = builder.filter

    public val groupBy: DimensionGroup? = builder.groupBy

    public val metric: kotlin.String? = builder.metric

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): MetricQuery = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("MetricQuery(")
        append("filter=$filter,")
        append("groupBy=$groupBy,")
        append("metric=$metric")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var filter: Map<kotlin.String, kotlin.String>? = null

        public var groupBy: DimensionGroup? = null

        public var metric: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MetricQuery = MetricQuery(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
