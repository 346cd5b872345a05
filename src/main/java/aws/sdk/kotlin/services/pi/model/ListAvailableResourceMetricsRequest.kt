/*
 * Holds the inputs of one request as read-only nullable values, set only through the nested
 * Builder. Callers create an instance with the companion invoke, which runs a configuration block
 * on a fresh Builder and then builds it. They can also use copy, which seeds a Builder from an
 * existing instance before the block runs. Equality, hashing and the text form all cover the same
 * five fields.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListAvailableResourceMetricsRequest private constructor(builder: Builder) {
    public val identifier: kotlin.String? = builder.identifier

    public val maxResults: kotlin.Int? = builder.maxResults

    public val metricTypes: List<kotlin.String>? = builder.metricTypes

    public val nextToken: kotlin.String? = builder.nextToken

    public val serviceType: aws.sdk.kotlin.services.pi.model.ServiceType? = builder.serviceType

    public companion object {
        /**
         * Fields that the block leaves unset stay null, since a new Builder starts with every
         * field null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.pi.model.ListAvailableResourceMetricsRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListAvailableResourceMetricsRequest(")
        append("identifier=$identifier,")
        append("maxResults=$maxResults,")
        append("metricTypes=$metricTypes,")
        append("nextToken=$nextToken,")
        append("serviceType=$serviceType")
        append(")")
    }

    override fun hashCode(): Int {
        var result = identifier?.hashCode() ?: 0
        // maxResults is an Int, so its own value serves as its hash; with only maxResults = 5 set,
        // the steps give 0, 5, 155, 4805, 148955.
        result = 31 * result + (maxResults ?: 0)
        result = 31 * result + (metricTypes?.hashCode() ?: 0)
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        result = 31 * result + (serviceType?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects any other type before the cast below, so that cast
        // cannot fail.
        if (other == null || this::class != other::class) return false

        other as ListAvailableResourceMetricsRequest

        if (identifier != other.identifier) return false
        if (maxResults != other.maxResults) return false
        if (metricTypes != other.metricTypes) return false
        if (nextToken != other.nextToken) return false
        if (serviceType != other.serviceType) return false

        return true
    }

    public inline fun copy(block: ListAvailableResourceMetricsRequest.Builder.() -> kotlin.Unit = {}): ListAvailableResourceMetricsRequest {
        // The block changes only this fresh builder, so the original instance keeps its values; an
        // empty block yields an equal instance.
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        public var identifier: kotlin.String? = null

        public var maxResults: kotlin.Int? = null

        public var metricTypes: List<kotlin.String>? = null

        public var nextToken: kotlin.String? = null

        public var serviceType: aws.sdk.kotlin.services.pi.model.ServiceType? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: ListAvailableResourceMetricsRequest) : this() {
            this.identifier = x.identifier
            this.maxResults = x.maxResults
            this.metricTypes = x.metricTypes
            this.nextToken = x.nextToken
            this.serviceType = x.serviceType
        }

        @PublishedApi
        internal fun build(): ListAvailableResourceMetricsRequest = ListAvailableResourceMetricsRequest(this)

        /**
         * Returns the same builder with no field changed.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
