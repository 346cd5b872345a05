/*
 * Carries the description, metric and unit strings of one metric; each is nullable and is fixed
 * once the instance is built. The companion invoke runs a configuration block on a fresh Builder
 * and then calls build. So ResponseResourceMetric { metric = "db.load"; unit = "Sessions" } gives
 * an instance whose toString is
 * ResponseResourceMetric(description=null,metric=db.load,unit=Sessions).
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ResponseResourceMetric private constructor(builder: Builder) {
    public val description: kotlin.String? = builder.description

    public val metric: kotlin.String? = builder.metric

    public val unit: kotlin.String? = builder.unit

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ResponseResourceMetric = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ResponseResourceMetric(")
        append("description=$description,")
        append("metric=$metric,")
        append("unit=$unit")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var description: kotlin.String? = null

        public var metric: kotlin.String? = null

        public var unit: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ResponseResourceMetric = ResponseResourceMetric(this)

        /**
         * Returns the same builder unchanged, so nothing is filled in before build.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
