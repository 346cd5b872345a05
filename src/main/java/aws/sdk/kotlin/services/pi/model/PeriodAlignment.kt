/*
 * Two alignment choices whose value strings equal their names; no fromValue is declared.
 */
package aws.sdk.kotlin.services.pi.model

public enum class PeriodAlignment(public val value: kotlin.String) {
    END_TIME("END_TIME"),
    START_TIME("START_TIME")
}
