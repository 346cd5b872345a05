// A small stand-in for the root package of the runtime that the PI files import: the DSL marker
// of the model builders and the base of the service's exceptions.
package aws.smithy.kotlin.runtime

@DslMarker
annotation class SdkDsl

/**
 * An error the service replied with. setAseErrorMetadata records on it what the reply said.
 */
open class ServiceException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    var errorCode: String? = null
    var errorMessage: String? = null
    var requestId: String? = null
    var statusCode: Int? = null
}
