package aws.sdk.kotlin.services.pi.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * Base of every error the PI service replies with. An error code the library does not know comes
 * out as this class itself.
 */
public open class PiException(message: kotlin.String?, cause: kotlin.Throwable? = null) : ServiceException(message, cause)
