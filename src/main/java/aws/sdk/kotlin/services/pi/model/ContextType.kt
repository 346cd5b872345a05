/*
 * Two context kinds with string values; fromValue matches exactly and throws
 * NoSuchElementException when nothing matches.
 */
package aws.sdk.kotlin.services.pi.model

public enum class ContextType(public val value: kotlin.String) {
    CAUSAL("CAUSAL"),
    CONTEXTUAL("CONTEXTUAL");

    public companion object {
        public fun fromValue(value: kotlin.String): ContextType = entries.first { it.value == value }
    }
}
