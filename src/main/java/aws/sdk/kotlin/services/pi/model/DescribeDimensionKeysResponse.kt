/*
 * Holds the decoded result of the dimension-keys query: aligned start and end times, the key
 * descriptions, the partition keys and a continuation token. It has no companion invoke, so only
 * code that can reach the internal Builder constructor and build can create one.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

public class DescribeDimensionKeysResponse private constructor(builder: Builder) {
    public val alignedEndTime: Instant? = builder.alignedEndTime

    public val alignedStartTime: Instant? = builder.alignedStartTime

    public val keys: List<DimensionKeyDescription>? = builder.keys

    public val nextToken: kotlin.String? = builder.nextToken

    public val partitionKeys: List<ResponsePartitionKey>? = builder.partitionKeys

    override fun toString(): kotlin.String = buildString {
        append("DescribeDimensionKeysResponse(")
        append("alignedEndTime=$alignedEndTime,")
        append("alignedStartTime=$alignedStartTime,")
        append("keys=$keys,")
        append("nextToken=$nextToken,")
        append("partitionKeys=$partitionKeys")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var alignedEndTime: Instant? = null

        public var alignedStartTime: Instant? = null

        public var keys: List<DimensionKeyDescription>? = null

        public var nextToken: kotlin.String? = null

        public var partitionKeys: List<ResponsePartitionKey>? = null

        @PublishedApi
        internal constructor()

        /**
         * build copies each builder field into the response once; a field never set stays null.
         */
        @PublishedApi
        internal fun build(): DescribeDimensionKeysResponse = DescribeDimensionKeysResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
