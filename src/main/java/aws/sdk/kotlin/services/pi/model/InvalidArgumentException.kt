/*
 * An error type whose sole field, message, goes straight to the PiException constructor; an unset
 * message yields an exception with a null message.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class InvalidArgumentException private constructor(builder: Builder) : PiException(builder.message) {
    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): InvalidArgumentException = InvalidArgumentException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
