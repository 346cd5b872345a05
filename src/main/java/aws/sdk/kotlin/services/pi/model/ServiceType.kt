/*
 * Wire values are RDS and DOCDB; fromValue needs an exact match and throws NoSuchElementException
 * otherwise.
 */
package aws.sdk.kotlin.services.pi.model

public enum class ServiceType(public val value: kotlin.String) {
    RDS("RDS"),
    DOCDB("DOCDB");

    public companion object {
        public fun fromValue(value: kotlin.String): ServiceType = entries.first { it.value == value }
    }
}
