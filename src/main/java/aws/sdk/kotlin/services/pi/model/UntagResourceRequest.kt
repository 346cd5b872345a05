/*
 * Holds an immutable request carrying a resource ARN, a service type and a list of tag keys, all
 * nullable. It is built only through the nested mutable Builder. The companion invoke and copy
 * both apply a DSL block to a Builder and then call build. Build copies the builder's current
 * values into read-only properties.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

class UntagResourceRequest private constructor(builder: Builder) {
    val resourceArn: kotlin.String? = builder.resourceArn
    val serviceType: ServiceType? = builder.serviceType
    val tagKeys: List<kotlin.String>? = builder.tagKeys

    companion object {
        /**
         * Lets callers write UntagResourceRequest { ... }; any field the block leaves unset stays
         * null.
         */
        operator fun invoke(block: Builder.() -> kotlin.Unit): UntagResourceRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("UntagResourceRequest(")
        append("resourceArn=$resourceArn,")
        append("serviceType=$serviceType,")
        append("tagKeys=$tagKeys")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // Folds the three fields together with multiplier 31, counting a null field as 0, so
        // objects that equals treats as equal hash alike.
        var result = resourceArn?.hashCode() ?: 0
        result = 31 * result + (serviceType?.hashCode() ?: 0)
        result = 31 * result + (tagKeys?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UntagResourceRequest

        if (resourceArn != other.resourceArn) return false
        if (serviceType != other.serviceType) return false
        if (tagKeys != other.tagKeys) return false

        return true
    }

    /**
     * Seeds a Builder with this object's values, so the block only sets what changes; the default
     * empty block yields an object equal to this one.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): UntagResourceRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var resourceArn: kotlin.String? = null
        var serviceType: ServiceType? = null
        var tagKeys: List<kotlin.String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UntagResourceRequest) : this() {
            this.resourceArn = x.resourceArn
            this.serviceType = x.serviceType
            this.tagKeys = x.tagKeys
        }

        @PublishedApi
        internal fun build(): UntagResourceRequest = UntagResourceRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
