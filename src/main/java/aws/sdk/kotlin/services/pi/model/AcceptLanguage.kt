/*
 * A single language option whose value string equals its entry name.
 */
package aws.sdk.kotlin.services.pi.model

public enum class AcceptLanguage(public val value: kotlin.String) {
    EN_US("EN_US")
}
