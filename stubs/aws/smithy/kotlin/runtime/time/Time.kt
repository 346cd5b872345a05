// A small stand-in for the time package of the runtime that the PI files import.
package aws.smithy.kotlin.runtime.time

typealias Instant = java.time.Instant

enum class TimestampFormat { EPOCH_SECONDS }
