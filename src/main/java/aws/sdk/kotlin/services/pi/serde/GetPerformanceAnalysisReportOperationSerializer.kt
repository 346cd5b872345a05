/*
 * Builds the HTTP request for the get-performance-analysis-report call. The request is a POST to
 * the root path whose body is a JSON object holding only the request fields that are set.
 * serialize fixes the method and path, gets the body bytes from
 * serializeGetPerformanceAnalysisReportOperationBody and attaches them. It adds a JSON content
 * type only when the body is not Empty.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.GetPerformanceAnalysisReportRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class GetPerformanceAnalysisReportOperationSerializer : HttpSerializer.NonStreaming<GetPerformanceAnalysisReportRequest> {
    override fun serialize(context: ExecutionContext, input: GetPerformanceAnalysisReportRequest): HttpRequestBuilder {
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.method = HttpMethod.POST
        // The path stays "/" for this call, so nothing from the input is placed in the URL.
        requestBuilder.url.path.encoded = "/"
        val contentBytes = serializeGetPerformanceAnalysisReportOperationBody(context, input)
        requestBuilder.body = HttpBody.fromBytes(contentBytes)
        if (requestBuilder.body !is HttpBody.Empty) {
            // setMissing leaves a Content-Type that is already on the builder unchanged and adds
            // this one only when none is present.
            requestBuilder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return requestBuilder
    }
}

/**
 * Serializes GetPerformanceAnalysisReportRequest as a JSON payload
 */
internal fun serializeGetPerformanceAnalysisReportOperationBody(context: ExecutionContext, input: GetPerformanceAnalysisReportRequest): ByteArray {
    val serializer = JsonSerializer()
    // The three Enum-kind descriptors are written from each enum's value string, not from the
    // Kotlin enum object.
    val acceptLanguage_Descriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("AcceptLanguage"))
    val analysisReportId_Descriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AnalysisReportId"))
    val identifier_Descriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Identifier"))
    val serviceType_Descriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ServiceType"))
    val textFormat_Descriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TextFormat"))
    // Each field is registered in the object descriptor so that serializeStruct can write it under
    // its JSON name.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(acceptLanguage_Descriptor)
        field(analysisReportId_Descriptor)
        field(identifier_Descriptor)
        field(serviceType_Descriptor)
        field(textFormat_Descriptor)
    }
    // Each field is written only when it is non-null. For example, a request with only identifier
    // set yields an object with just the "Identifier" key, and a request with nothing set yields
    // an object with no keys.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.acceptLanguage?.also { field(acceptLanguage_Descriptor, it.value) }
        input.analysisReportId?.also { field(analysisReportId_Descriptor, it) }
        input.identifier?.also { field(identifier_Descriptor, it) }
        input.serviceType?.also { field(serviceType_Descriptor, it.value) }
        input.textFormat?.also { field(textFormat_Descriptor, it.value) }
    }
    // The bytes returned here become the request body in serialize.
    return serializer.toByteArray()
}
