/*
 * A grouping made of a group name, an optional list of dimensions and an optional limit, embedded
 * by both DescribeDimensionKeysRequest and MetricQuery. DimensionGroup { group = "db.sql"; limit =
 * 5 } runs the block on a new Builder and leaves dimensions null.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DimensionGroup private constructor(builder: Builder) {
    public val dimensions: List<kotlin.String>? = builder.dimensions

    public val group: kotlin.String? = builder.group

    /**
     * Nullable Int, with no bound enforced in this class.
     */
    public val limit: kotlin.Int? = builder.limit

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DimensionGroup = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("DimensionGroup(")
        append("dimensions=$dimensions,")
        append("group=$group,")
        append("limit=$limit")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var dimensions: List<kotlin.String>? = null

        public var group: kotlin.String? = null

        public var limit: kotlin.Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DimensionGroup = DimensionGroup(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
