/*
 * Holds one page of the response: a nullable list of metrics and a nullable token, set only
 * through the nested Builder. The companion invoke configures a fresh Builder and builds it. copy
 * starts from an existing instance's values instead, so the block overrides only what it sets.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListAvailableResourceMetricsResponse private constructor(builder: Builder) {
    public val metrics: List<aws.sdk.kotlin.services.pi.model.ResponseResourceMetric>? = builder.metrics

    public val nextToken: kotlin.String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.pi.model.ListAvailableResourceMetricsResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListAvailableResourceMetricsResponse(")
        append("metrics=$metrics,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field's hash, with null counting as 0,
        // so two instances that are equal under equals give the same result.
        var result = metrics?.hashCode() ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListAvailableResourceMetricsResponse

        // List equality compares elements in order, so two responses holding the same metrics in
        // different orders are not equal.
        if (metrics != other.metrics) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    public inline fun copy(block: ListAvailableResourceMetricsResponse.Builder.() -> kotlin.Unit = {}): ListAvailableResourceMetricsResponse {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        public var metrics: List<aws.sdk.kotlin.services.pi.model.ResponseResourceMetric>? = null

        public var nextToken: kotlin.String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: ListAvailableResourceMetricsResponse) : this() {
            this.metrics = x.metrics
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListAvailableResourceMetricsResponse = ListAvailableResourceMetricsResponse(this)

        /**
         * Returns this builder unchanged.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
