/*
 * Severity levels; fromValue matches the exact string, so "high" throws NoSuchElementException.
 */
package aws.sdk.kotlin.services.pi.model

public enum class Severity(public val value: kotlin.String) {
    LOW("LOW"),
    MEDIUM("MEDIUM"),
    HIGH("HIGH");

    public companion object {
        public fun fromValue(value: kotlin.String): Severity = entries.first { it.value == value }
    }
}
