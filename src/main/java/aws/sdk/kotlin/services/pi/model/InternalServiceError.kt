/*
 * An error type carrying only a message, which the private constructor passes to PiException; if
 * the Builder's message was never set, the error's message is null.
 */
package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.SdkDsl

public class InternalServiceError private constructor(builder: Builder) : PiException(builder.message) {
    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): InternalServiceError = InternalServiceError(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
