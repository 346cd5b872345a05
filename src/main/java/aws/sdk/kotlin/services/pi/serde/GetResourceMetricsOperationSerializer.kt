/*
 * Converts a GetResourceMetricsRequest into a JSON request body. Field descriptors pair each
 * request member with its JSON key and kind. They are registered in one object descriptor, and
 * each non-null member is then written into a single JSON object. Metric queries are handed
 * element by element to serializeMetricQueryDocument.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.GetResourceMetricsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Returns the finished JSON as bytes, ready to be used as the request body.
 */
internal fun serializeGetResourceMetricsOperationBody(context: ExecutionContext, input: GetResourceMetricsRequest): ByteArray {
    val serializer = JsonSerializer()
    // The JsonSerialName given to each descriptor becomes the key written to the output.
    val ENDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTime"))
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Identifier"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val METRICQUERIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MetricQueries"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val PERIODALIGNMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("PeriodAlignment"))
    val PERIODINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("PeriodInSeconds"))
    val SERVICETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ServiceType"))
    val STARTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartTime"))
    // The object descriptor passed to beginStruct lists every field that may be written.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENDTIME_DESCRIPTOR)
        field(IDENTIFIER_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(METRICQUERIES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(PERIODALIGNMENT_DESCRIPTOR)
        field(PERIODINSECONDS_DESCRIPTOR)
        field(SERVICETYPE_DESCRIPTOR)
        field(STARTTIME_DESCRIPTOR)
    }

    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
            // Null members are skipped, so an unset property produces no key at all rather than a
            // JSON null. Both timestamps use epoch seconds.
            input.endTime?.let {field(ENDTIME_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS)}
            input.identifier?.let {field(IDENTIFIER_DESCRIPTOR, it)}
            input.maxResults?.let {field(MAXRESULTS_DESCRIPTOR, it)}
            // A null list writes no key, while a non-null empty list writes an empty JSON array.
            if (input.metricQueries != null) {
                listField(METRICQUERIES_DESCRIPTOR) {
                    for(el0 in input.metricQueries) {
                        // Each query is written as a nested object, in the list's own order.
                        serializeSdkSerializable(el0.asSdkSerializable(::serializeMetricQueryDocument))
                    }
                }
            }
            input.nextToken?.let {field(NEXTTOKEN_DESCRIPTOR, it)}
            // Enums are written as their wire value string.
            input.periodAlignment?.let {field(PERIODALIGNMENT_DESCRIPTOR, it.value)}
            input.periodInSeconds?.let {field(PERIODINSECONDS_DESCRIPTOR, it)}
            input.serviceType?.let {field(SERVICETYPE_DESCRIPTOR, it.value)}
            input.startTime?.let {field(STARTTIME_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS)}
        }
        .endStruct()
    // The bytes are read after endStruct, so the object's closing brace is included.
    return serializer.toByteArray()
}
