/*
 * Carries the inputs for the dimension-keys query as twelve nullable, read-only properties. A
 * caller fills them in a DSL block passed to the companion invoke, which applies the block to a
 * new Builder and calls build; the private constructor then reads each builder field once.
 * Grouping and partitioning both use DimensionGroup, built the same way, and both times are smithy
 * Instant values.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

public class DescribeDimensionKeysRequest private constructor(builder: Builder) {
    public val additionalMetrics: List<kotlin.String>? = builder.additionalMetrics

    public val endTime: Instant? = builder.endTime

    public val filter: Map<kotlin.String, kotlin.String>? = builder.filter

    /**
     * groupBy and partitionBy share the DimensionGroup type but are separate fields; nothing in
     * this class relates or compares them.
     */
    public val groupBy: DimensionGroup? = builder.groupBy

    public val identifier: kotlin.String? = builder.identifier

    /**
     * A plain Int with no range check here, so zero or negative values go into the request
     * unchanged.
     */
    public val maxResults: kotlin.Int? = builder.maxResults

    public val metric: kotlin.String? = builder.metric

    public val nextToken: kotlin.String? = builder.nextToken

    public val partitionBy: DimensionGroup? = builder.partitionBy

    /**
     * Seconds as an Int, which Example sets to 60; nothing here ties it to the span between
     * startTime and endTime.
     */
    public val periodInSeconds: kotlin.Int? = builder.periodInSeconds

    public val serviceType: ServiceType? = builder.serviceType

    public val startTime: Instant? = builder.startTime

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DescribeDimensionKeysRequest = Builder().apply(block).build()
    }

    /**
     * Lists all twelve fields in declaration order, with nested groups printed through
     * DimensionGroup.toString.
     */
    override fun toString(): kotlin.String = buildString {
        append("DescribeDimensionKeysRequest(")
        append("additionalMetrics=$additionalMetrics,")
        append("endTime=$endTime,")
        append("filter=$filter,")
        append("groupBy=$groupBy,")
        append("identifier=$identifier,")
        append("maxResults=$maxResults,")
        append("metric=$metric,")
        append("nextToken=$nextToken,")
        append("partitionBy=$partitionBy,")
        append("periodInSeconds=$periodInSeconds,")
        append("serviceType=$serviceType,")
        append("startTime=$startTime")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var additionalMetrics: List<kotlin.String>? = null

        public var endTime: Instant? = null

        public var filter: Map<kotlin.String, kotlin.String>? = null

        public var groupBy: DimensionGroup? = null

        public var identifier: kotlin.String? = null

        public var maxResults: kotlin.Int? = null

        public var metric: kotlin.String? = null

        public var nextToken: kotlin.String? = null

        public var partitionBy: DimensionGroup? = null

        public var periodInSeconds: kotlin.Int? = null

        public var serviceType: ServiceType? = null

        public var startTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeDimensionKeysRequest = DescribeDimensionKeysRequest(this)

        /**
         * Returns the builder unchanged; no field is defaulted or validated.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
