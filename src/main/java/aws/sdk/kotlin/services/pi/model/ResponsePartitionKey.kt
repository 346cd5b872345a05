/*
 * Holds one dimensions map, a val taken from its Builder when the instance is made. The Builder's
 * constructor and build are internal, so instances come from code in this module, such as the
 * partition-key deserializer. toString prints e.g.
 * ResponsePartitionKey(dimensions={db.wait_event.name=CPU}).
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ResponsePartitionKey private constructor(builder: Builder) {
    public val dimensions: Map<kotlin.String, kotlin.String>? = builder.dimensions

    override fun toString(): kotlin.String = buildString {
        append("ResponsePartitionKey(")
        append("dimensions=$dimensions")
        append(")")
    }

    @SdkDsl
    public class Builder {
        public var dimensions: Map<kotlin.String, kotlin.String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ResponsePartitionKey = ResponsePartitionKey(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
