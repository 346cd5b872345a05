/*
 * Builds the HTTP request for DescribeDimensionKeys, a POST to "/" whose JSON body holds the
 * twelve request members. The serializer class sets the method, path, body and content type.
 * serializeDescribeDimensionKeysOperationBody produces the body bytes by registering one
 * descriptor per member and then writing each member that is not null. The nested GroupBy and
 * PartitionBy structures are written through serializeDimensionGroupDocument.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.DescribeDimensionKeysRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal class DescribeDimensionKeysOperationSerializer : HttpSerializer.NonStreaming<DescribeDimensionKeysRequest> {
    override fun serialize(context: ExecutionContext, input: DescribeDimensionKeysRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        val contentBytes = serializeDescribeDimensionKeysOperationBody(context, input)
        builder.body = HttpBody.fromBytes(contentBytes)
        // Content-Type is set only when the body is not Empty and no Content-Type is present yet.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDescribeDimensionKeysOperationBody(context: ExecutionContext, input: DescribeDimensionKeysRequest): ByteArray {
    val serializer = JsonSerializer()
    val ADDITIONALMETRICS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AdditionalMetrics"))
    val ENDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTime"))
    val FILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Filter"))
    val GROUPBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("GroupBy"))
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Identifier"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val METRIC_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Metric"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val PARTITIONBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("PartitionBy"))
    val PERIODINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("PeriodInSeconds"))
    val SERVICETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ServiceType"))
    val STARTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartTime"))
    // The descriptor kinds decide the encoding. Timestamp fields are written with an explicit
    // format, List and Map fields go through listField and mapField, and Struct fields go through
    // a nested serializer function.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADDITIONALMETRICS_DESCRIPTOR)
        field(ENDTIME_DESCRIPTOR)
        field(FILTER_DESCRIPTOR)
        field(GROUPBY_DESCRIPTOR)
        field(IDENTIFIER_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(METRIC_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(PARTITIONBY_DESCRIPTOR)
        field(PERIODINSECONDS_DESCRIPTOR)
        field(SERVICETYPE_DESCRIPTOR)
        field(STARTTIME_DESCRIPTOR)
    }

    // Null members are left out; an empty list or map is still written.
    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
            // Each metric name is written as a JSON string in list order, and duplicates are kept
            // as given.
            if (input.additionalMetrics != null) {
                listField(ADDITIONALMETRICS_DESCRIPTOR) {
                    for (el0 in input.additionalMetrics) {
                        serializeString(el0)
                    }
                }
            }
            // Times are written as a number of seconds since the epoch, so an instant 90 seconds
            // after the epoch is sent as 90.
            input.endTime?.let { field(ENDTIME_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
            if (input.filter != null) {
                mapField(FILTER_DESCRIPTOR) {
                    // Every map entry is written as a key/value pair in the Filter object, in the
                    // map's iteration order.
                    input.filter.forEach { (key, value) -> entry(key, value) }
                }
            }
            // GroupBy and PartitionBy both use serializeDimensionGroupDocument, so the two nested
            // objects share one layout.
            input.groupBy?.let { field(GROUPBY_DESCRIPTOR, it.asSdkSerializable(::serializeDimensionGroupDocument)) }
            input.identifier?.let { field(IDENTIFIER_DESCRIPTOR, it) }
            input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
            input.metric?.let { field(METRIC_DESCRIPTOR, it) }
            input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
            input.partitionBy?.let { field(PARTITIONBY_DESCRIPTOR, it.asSdkSerializable(::serializeDimensionGroupDocument)) }
            // No range is checked here; MaxResults and PeriodInSeconds are sent exactly as given.
            input.periodInSeconds?.let { field(PERIODINSECONDS_DESCRIPTOR, it) }
            // The enum is sent as its value string, not as its Kotlin name.
            input.serviceType?.let { field(SERVICETYPE_DESCRIPTOR, it.value) }
            input.startTime?.let { field(STARTTIME_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        }
        .endStruct()
    return serializer.toByteArray()
}
