/*
 * Pairs a resource identifier with a map from string keys to FeatureMetadata, each of which wraps
 * one FeatureStatus. Both fields stay null until a Builder sets them.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetResourceMetadataResponse private constructor(builder: Builder) {
    /**
     * Looking up a key the map lacks returns null, so callers must handle that case as well as a
     * null map.
     */
    public val features: Map<kotlin.String, FeatureMetadata>? = builder.features

    public val identifier: kotlin.String? = builder.identifier

    override fun toString(): kotlin.String = buildString {
        append("GetResourceMetadataResponse(")
        append("features=$features,")
        append("identifier=$identifier")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var features: Map<kotlin.String, FeatureMetadata>? = null

        public var identifier: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetResourceMetadataResponse = GetResourceMetadataResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
