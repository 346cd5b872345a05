/*
 * Turns the HTTP response of the get-performance-analysis-report call into either a built
 * GetPerformanceAnalysisReportResponse or a thrown exception. The deserializer class checks the
 * status first. On failure it hands off to throwGetPerformanceAnalysisReportError, which returns
 * Nothing. On success the JSON body fills a builder through
 * deserializeGetPerformanceAnalysisReportOperationBody. The error path reads the error code and
 * message, picks an exception deserializer by code or falls back to a plain PiException, and
 * attaches error metadata before every throw.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.GetPerformanceAnalysisReportResponse
import aws.sdk.kotlin.services.pi.model.PiException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GetPerformanceAnalysisReportOperationDeserializer : HttpDeserializer.NonStreaming<GetPerformanceAnalysisReportResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetPerformanceAnalysisReportResponse {
        // Because the error function returns Nothing, a non-success status never reaches the
        // builder below.
        if (!call.response.status.isSuccess()) throwGetPerformanceAnalysisReportError(context, call, payload)

        val builder = GetPerformanceAnalysisReportResponse.Builder()
        // A null payload leaves every builder field unset, yet the builder is still corrected and
        // built.
        if (payload != null) {
            deserializeGetPerformanceAnalysisReportOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetPerformanceAnalysisReportError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Attaching the payload bytes to a copied response lets the per-code deserializers and the
    // metadata step work from the bytes already read.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // If the code and message cannot be read, the failure becomes the cause of a PiException
        // that carries response metadata but no error details.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = PiException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }

    // For example, a code of "InvalidArgumentException" selects that deserializer and throws its
    // result, while a code matching no branch falls through to the generic exception.
    when (errorDetails.code) {
        "NotAuthorizedException" -> {
            val err = NotAuthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)

            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }

        "InternalServiceError" -> {
            val err = InternalServiceErrorDeserializer().deserialize(context, wrappedCall, payload)

            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }

        "InvalidArgumentException" -> {
            val err = InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall, payload)

            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
    }

    // Reached only when the code matched none of the three branches; only the parsed message is
    // kept.
    val baseException = PiException(errorDetails.message)
    setAseErrorMetadata(baseException, wrappedResponse, errorDetails)
    throw baseException
}

/**
 * Deserializes GetPerformanceAnalysisReportResponse from JSON payload
 */
internal fun deserializeGetPerformanceAnalysisReportOperationBody(builder: GetPerformanceAnalysisReportResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptor maps the JSON key "AnalysisReport" to a field index that the loop below
    // compares against.
    val analysisReport_Descriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("AnalysisReport"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(analysisReport_Descriptor)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The loop reads fields until findNextFieldIndex returns null at the end of the
            // object. Keys other than AnalysisReport are skipped, so extra fields in the body do
            // not cause a failure.
            when (findNextFieldIndex()) {
                analysisReport_Descriptor.index -> builder.analysisReport = deserializeAnalysisReportDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
