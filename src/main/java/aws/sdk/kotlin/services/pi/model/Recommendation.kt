/*
 * Pairs a recommendation id with its description, and Insight holds a list of these. Only the
 * internal Builder makes one, and either field is null when never set.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Recommendation private constructor(builder: Builder) {
    public val recommendationDescription: kotlin.String? = builder.recommendationDescription

    public val recommendationId: kotlin.String? = builder.recommendationId

    /**
     * Prints the description before the id, following the order in which the fields are declared.
     */
    override fun toString(): kotlin.String = buildString {
        append("Recommendation(")
        append("recommendationDescription=$recommendationDescription,")
        append("recommendationId=$recommendationId")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var recommendationDescription: kotlin.String? = null

        public var recommendationId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Recommendation = Recommendation(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
