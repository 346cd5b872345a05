// A small stand-in for the runtime's reader of JSON error replies, which the PI error mappers call.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

object RestJsonErrorDeserializer {
    private val KEYS = listOf("code", "__type", "message", "Message", "errorMessage")

    /**
     * The code is the X-Amzn-ErrorType header, else the body's code, else its __type, without a
     * namespace before '#' or anything from ':' on. A body that is not a JSON object throws.
     */
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val body = mutableMapOf<String, String>()
        if (payload?.isNotEmpty() == true) {
            val descriptors = KEYS.map { SdkFieldDescriptor(SerialKind.String, JsonSerialName(it)) }
            JsonDeserializer(payload).deserializeStruct(SdkObjectDescriptor.build { descriptors.forEach { field(it) } }) {
                while (true) {
                    val index = findNextFieldIndex() ?: break
                    if (index in KEYS.indices) body[KEYS[index]] = deserializeString() else skipValue()
                }
            }
        }
        val code = headers["X-Amzn-ErrorType"] ?: body["code"] ?: body["__type"]
        return ErrorDetails(code?.substringBefore(':')?.substringAfterLast('#'), body["message"] ?: body["Message"] ?: body["errorMessage"])
    }
}
