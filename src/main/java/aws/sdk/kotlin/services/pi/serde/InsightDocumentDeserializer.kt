/*
 * Reads one Insight object from a JSON-backed Deserializer into an Insight.Builder and returns the
 * built Insight. Field descriptors are registered in OBJ_DESCRIPTOR, and a loop then asks for the
 * next field index and handles each match as a string, an enum, an epoch-seconds timestamp or a
 * list. List elements are handed to deserializeDataDocument, deserializeRecommendationDocument, or
 * back to this function for SupportingInsights, so nested insights recurse. Unknown members are
 * skipped, and the loop ends when no field is left. correctErrors() runs after parsing and before
 * build().
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.ContextType
import aws.sdk.kotlin.services.pi.model.Insight
import aws.sdk.kotlin.services.pi.model.Severity
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeInsightDocument(deserializer: Deserializer): Insight {
    val builder = Insight.Builder()
    // The when below matches on each descriptor's index, which is set when the descriptor is
    // registered in OBJ_DESCRIPTOR. A field that is declared here but not registered there will
    // never match.
    val BASELINEDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("BaselineData"))
    val CONTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Context"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val ENDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTime"))
    val INSIGHTDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("InsightData"))
    val INSIGHTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("InsightId"))
    val INSIGHTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("InsightType"))
    val RECOMMENDATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Recommendations"))
    val SEVERITY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Severity"))
    val STARTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartTime"))
    val SUPPORTINGINSIGHTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SupportingInsights"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BASELINEDATA_DESCRIPTOR)
        field(CONTEXT_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ENDTIME_DESCRIPTOR)
        field(INSIGHTDATA_DESCRIPTOR)
        field(INSIGHTID_DESCRIPTOR)
        field(INSIGHTTYPE_DESCRIPTOR)
        field(RECOMMENDATIONS_DESCRIPTOR)
        field(SEVERITY_DESCRIPTOR)
        field(STARTTIME_DESCRIPTOR)
        field(SUPPORTINGINSIGHTS_DESCRIPTOR)
    }

    // Fields can arrive in any order and may be missing. A missing field leaves its builder
    // property unset rather than failing here.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while(true) {
            // findNextFieldIndex() returns null once the object has no more members. That is the
            // only way out of this otherwise endless loop.
            when(findNextFieldIndex()) {
                // A null element is rejected rather than dropped. For example, "BaselineData":
                // [{...}, null] adds the first element and then throws on the second, so the whole
                // Insight fails.
                BASELINEDATA_DESCRIPTOR.index -> builder.baselineData = buildList {
                deserializer.deserializeList(BASELINEDATA_DESCRIPTOR) {
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            // The outer deserializer is passed in, so the element is read from the
                            // current position in the list.
                            deserializeDataDocument(deserializer)
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'BaselineData'.")
                        }
                        add(el0)
                    }
                }
            } 
                // The raw text is mapped through ContextType.fromValue, so a value outside the
                // known constants is handled by that enum rather than here.
                CONTEXT_DESCRIPTOR.index -> builder.context = deserializeString().let { ContextType.fromValue(it) } 
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString() 
                // The number is read as seconds since the Unix epoch, not milliseconds. StartTime
                // below uses the same format.
                ENDTIME_DESCRIPTOR.index -> builder.endTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS) 
                INSIGHTDATA_DESCRIPTOR.index -> builder.insightData = buildList {
                    deserializer.deserializeList(INSIGHTDATA_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                deserializeDataDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'InsightData'.")
                            }
                            add(el0)
                        }
                    }
                } 
                INSIGHTID_DESCRIPTOR.index -> builder.insightId = deserializeString() 
                INSIGHTTYPE_DESCRIPTOR.index -> builder.insightType = deserializeString() 
                RECOMMENDATIONS_DESCRIPTOR.index -> builder.recommendations = buildList {
                    deserializer.deserializeList(RECOMMENDATIONS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                // Only this list uses the recommendation reader. BaselineData and
                                // InsightData both hold data documents.
                                deserializeRecommendationDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'Recommendations'.")
                            }
                            add(el0)
                        }
                    }
                } 
                SEVERITY_DESCRIPTOR.index -> builder.severity = deserializeString().let { Severity.fromValue(it) } 
                STARTTIME_DESCRIPTOR.index -> builder.startTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS) 
                SUPPORTINGINSIGHTS_DESCRIPTOR.index -> builder.supportingInsights = buildList {
                    deserializer.deserializeList(SUPPORTINGINSIGHTS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                // Recursive call for nested insights. Each supporting insight gets
                                // its own builder and its own correctErrors() call, and nesting
                                // depth follows the input.
                                deserializeInsightDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'SupportingInsights'.")
                            }
                            add(el0)
                        }
                    }
                } 
                // The labeled break leaves the while loop itself. A bare break here would be
                // ambiguous inside the when.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This must come after the loop so that it sees every field that was parsed.
    builder.correctErrors()
    return builder.build()
}
