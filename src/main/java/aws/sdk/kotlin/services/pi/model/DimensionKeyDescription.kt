/*
 * A read-only result entry pairing a dimensions map with numeric values: a total, a list of
 * partition values and a map from string key to Double for additional metrics. It is built only
 * through the internal Builder, and DescribeDimensionKeysResponse.keys holds a list of these.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DimensionKeyDescription private constructor(builder: Builder) {
    public val additionalMetrics: Map<kotlin.String, kotlin.Double>? = builder.additionalMetrics

    public val dimensions: Map<kotlin.String, kotlin.String>? = builder.dimensions

    public val partitions: List<kotlin.Double>? = builder.partitions

    /**
     * Double?, so a missing total is null rather than 0.0.
     */
    public val total: kotlin.Double? = builder.total

    /**
     * Maps and lists print through their own toString, so dimensions shows as, for example,
     * {db.sql.id=a}.
     */
    override fun toString(): kotlin.String = buildString {
        append("DimensionKeyDescription(")
        append("additionalMetrics=$additionalMetrics,")
        append("dimensions=$dimensions,")
        append("partitions=$partitions,")
        append("total=$total")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var additionalMetrics: Map<kotlin.String, kotlin.Double>? = null

        public var dimensions: Map<kotlin.String, kotlin.String>? = null

        public var partitions: List<kotlin.Double>? = null

        public var total: kotlin.Double? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DimensionKeyDescription = DimensionKeyDescription(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
