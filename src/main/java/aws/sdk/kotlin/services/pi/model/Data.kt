/*
 * Wraps one PerformanceInsightsMetric in an immutable holder made only through Builder; Insight
 * keeps lists of these as its baseline and insight data.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Data private constructor(builder: Builder) {
    public val performanceInsightsMetric: PerformanceInsightsMetric? = builder.performanceInsightsMetric

    override fun toString(): kotlin.String = buildString {
        append("Data(")
        append("performanceInsightsMetric=$performanceInsightsMetric")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var performanceInsightsMetric: PerformanceInsightsMetric? = null

        @PublishedApi
        internal constructor()

        /**
         * build passes the builder to the private constructor, which reads
         * performanceInsightsMetric once.
         */
        @PublishedApi
        internal fun build(): Data = Data(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
