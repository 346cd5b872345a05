/*
 * Reads one JSON object into an AnalysisReport by setting each recognised field on a builder.
 * Field descriptors are registered in an object descriptor. deserializeStruct then reports the
 * index of each next field, and the when branches match it against each descriptor's index. The
 * Insights array is read element by element through deserializeInsightDocument. Once no fields
 * remain, the builder is finished with correctErrors and build.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.AnalysisReport
import aws.sdk.kotlin.services.pi.model.AnalysisStatus
import aws.sdk.kotlin.services.pi.model.Insight
import aws.sdk.kotlin.services.pi.model.ServiceType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeAnalysisReportDocument(deserializer: Deserializer): AnalysisReport {
    val builder = AnalysisReport.Builder()
    // Descriptors are created anew on every call, and the indexes matched below are the ones the
    // object descriptor assigns to them.
    val ANALYSISREPORTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AnalysisReportId"))
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val ENDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTime"))
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Identifier"))
    val INSIGHTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Insights"))
    val SERVICETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ServiceType"))
    val STARTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartTime"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ANALYSISREPORTID_DESCRIPTOR)
        field(CREATETIME_DESCRIPTOR)
        field(ENDTIME_DESCRIPTOR)
        field(IDENTIFIER_DESCRIPTOR)
        field(INSIGHTS_DESCRIPTOR)
        field(SERVICETYPE_DESCRIPTOR)
        field(STARTTIME_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ANALYSISREPORTID_DESCRIPTOR.index -> builder.analysisReportId = deserializeString()
                // Timestamps arrive as numeric seconds since the Unix epoch, not as formatted
                // strings.
                CREATETIME_DESCRIPTOR.index -> builder.createTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                ENDTIME_DESCRIPTOR.index -> builder.endTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                IDENTIFIER_DESCRIPTOR.index -> builder.identifier = deserializeString()
                INSIGHTS_DESCRIPTOR.index -> {
                    // A fresh list is filled and assigned whole, so an empty Insights array yields
                    // an empty list, while an absent key leaves the field null.
                    val col0 = mutableListOf<Insight>()
                    deserializer.deserializeList(INSIGHTS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // A null element aborts the whole report with a
                            // DeserializationException rather than being dropped from the list.
                            val el0 = if (nextHasValue()) { deserializeInsightDocument(deserializer) } else throw DeserializationException("Invalid server response, missing required field from 'Insights'.")
                            col0.add(el0)
                        }
                    }
                    builder.insights = col0
                }
                // The raw enum text is passed to fromValue, which decides how unrecognised values
                // are represented.
                SERVICETYPE_DESCRIPTOR.index -> builder.serviceType = ServiceType.fromValue(deserializeString())
                STARTTIME_DESCRIPTOR.index -> builder.startTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                STATUS_DESCRIPTOR.index -> builder.status = AnalysisStatus.fromValue(deserializeString())
                // A null index means the object has no more fields, ending the loop. Unknown field
                // names fall to else, where their values are skipped so that reading stays aligned
                // on the next field.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Returns the report holding only the fields that appeared in the input; any field absent from
    // the JSON stays at its builder default.
    return builder.correctErrors().build()
}
