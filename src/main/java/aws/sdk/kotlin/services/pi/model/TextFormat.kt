/*
 * Report text formats; each value is the exact string sent, e.g. MARKDOWN.
 */
package aws.sdk.kotlin.services.pi.model

public enum class TextFormat(public val value: kotlin.String) {
    PLAIN_TEXT("PLAIN_TEXT"),
    MARKDOWN("MARKDOWN")
}
