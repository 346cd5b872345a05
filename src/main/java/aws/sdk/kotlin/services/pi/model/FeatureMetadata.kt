/*
 * Wraps a single FeatureStatus, and GetResourceMetadataResponse maps string keys to these. It is
 * built only via the internal Builder, with status null when never set.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class FeatureMetadata private constructor(builder: Builder) {
    public val status: FeatureStatus? = builder.status

    override fun toString(): kotlin.String = buildString {
        append("FeatureMetadata(")
        append("status=$status")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var status: FeatureStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): FeatureMetadata = FeatureMetadata(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
