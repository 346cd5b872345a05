/*
 * Turns a DeletePerformanceAnalysisReportRequest into an HTTP POST to "/" whose JSON body carries
 * the request's report id, identifier and service type. The serializer class sets up the request
 * builder and hands the body to serializeDeletePerformanceAnalysisReportOperationBody, which
 * returns the encoded bytes.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.DeletePerformanceAnalysisReportRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class DeletePerformanceAnalysisReportOperationSerializer : HttpSerializer.NonStreaming<DeletePerformanceAnalysisReportRequest> {
    override fun serialize(context: ExecutionContext, input: DeletePerformanceAnalysisReportRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        // Nothing from the input goes into the URL or headers; every member travels in the JSON
        // body.
        builder.url {
            path.encoded = "/"
        }
        val contentBytes = serializeDeletePerformanceAnalysisReportOperationBody(context, input)
        builder.body = HttpBody.fromBytes(contentBytes)
        // Content-Type is added only for a body that is not Empty, and setMissing leaves any
        // Content-Type already on the builder untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDeletePerformanceAnalysisReportOperationBody(context: ExecutionContext, input: DeletePerformanceAnalysisReportRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor ties a member to its JSON key and kind. They are rebuilt on every call and
    // are registered in OBJ_DESCRIPTOR before any field is written.
    val ANALYSISREPORTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AnalysisReportId"))
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Identifier"))
    val SERVICETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ServiceType"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ANALYSISREPORTID_DESCRIPTOR)
        field(IDENTIFIER_DESCRIPTOR)
        field(SERVICETYPE_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // Every member is optional, and a null one is left out of the object rather than written
        // as JSON null. The service type enum is written as its value string.
        input.analysisReportId?.let { field(ANALYSISREPORTID_DESCRIPTOR, it) }
        input.identifier?.let { field(IDENTIFIER_DESCRIPTOR, it) }
        input.serviceType?.let { field(SERVICETYPE_DESCRIPTOR, it.value) }
    }.endStruct()
    return serializer.toByteArray()
}
