/*
 * Six feature states with string values. fromValue compares case-sensitively, so
 * fromValue("ENABLED") gives ENABLED, while an unknown string throws NoSuchElementException rather
 * than mapping to UNKNOWN.
 */
package aws.sdk.kotlin.services.pi.model

public enum class FeatureStatus(public val value: kotlin.String) {
    ENABLED("ENABLED"),
    DISABLED("DISABLED"),
    UNSUPPORTED("UNSUPPORTED"),
    ENABLED_PENDING_REBOOT("ENABLED_PENDING_REBOOT"),
    DISABLED_PENDING_REBOOT("DISABLED_PENDING_REBOOT"),
    UNKNOWN("UNKNOWN");

    public companion object {
        public fun fromValue(value: kotlin.String): FeatureStatus = entries.first { it.value == value }
    }
}
