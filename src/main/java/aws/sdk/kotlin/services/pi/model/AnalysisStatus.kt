/*
 * Report states, each with a string value; fromValue matches that string exactly, case included,
 * and throws NoSuchElementException otherwise.
 */
package aws.sdk.kotlin.services.pi.model

public enum class AnalysisStatus(public val value: kotlin.String) {
    RUNNING("RUNNING"),
    SUCCEEDED("SUCCEEDED"),
    FAILED("FAILED");

    public companion object {
        public fun fromValue(value: kotlin.String): AnalysisStatus = entries.first { it.value == value }
    }
}
