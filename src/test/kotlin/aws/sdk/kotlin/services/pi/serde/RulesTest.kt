/*
 * Checks the parsing and writing rules that the operation bodies share. These are: unknown keys
 * are skipped, nulls become absent members, null elements cause failures, null request members are
 * left out, and timestamps are fractional epoch seconds. It also checks how error codes are found
 * in headers or bodies and mapped to exception types.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.DeletePerformanceAnalysisReportRequest
import aws.sdk.kotlin.services.pi.model.DescribeDimensionKeysResponse
import aws.sdk.kotlin.services.pi.model.GetPerformanceAnalysisReportResponse
import aws.sdk.kotlin.services.pi.model.GetResourceMetricsRequest
import aws.sdk.kotlin.services.pi.model.InternalServiceError
import aws.sdk.kotlin.services.pi.model.InvalidArgumentException
import aws.sdk.kotlin.services.pi.model.NotAuthorizedException
import aws.sdk.kotlin.services.pi.model.PiException
import aws.smithy.kotlin.runtime.serde.DeserializationException
import java.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class RulesTest {
    /**
     * Runs the body deserializer on a fresh builder and returns that builder, so tests read fields
     * without calling build.
     */
    private fun describe(json: String) = DescribeDimensionKeysResponse.Builder().also { deserializeDescribeDimensionKeysOperationBody(it, json.toByteArray()) }

    private fun report(json: String) = GetPerformanceAnalysisReportResponse.Builder().also { deserializeGetPerformanceAnalysisReportOperationBody(it, json.toByteArray()) }

    @Test
    fun unknownKeysAreSkippedAndNullMembersAreAbsent() {
        // Extra holds nested arrays and objects that are skipped whole; New inside a key is
        // skipped too, and NextToken and Total given as null stay null.
        val builder = describe("""{"Extra":{"a":[1,{"b":null}],"c":"d"},"NextToken":null,"Keys":[{"Total":null,"New":[2],"Dimensions":{"k":"v"}}],"AlignedEndTime":60}""")
        assertNull(builder.nextToken)
        assertEquals(Instant.ofEpochSecond(60), builder.alignedEndTime)
        val key = builder.keys!!.single()
        assertNull(key.total)
        assertEquals(mapOf("k" to "v"), key.dimensions)
        // A null Severity leaves severity null while InsightId is still read.
        assertEquals(null to "i1", report("""{"AnalysisReport":{"Insights":[{"Severity":null,"InsightId":"i1"}]}}""").analysisReport!!.insights!!.single().let { it.severity to it.insightId })
    }

    @Test
    fun nullListOrMapElementThrows() {
        // Each JSON puts a null where a list element or map value is expected, and each must
        // throw.
        for (json in listOf("""{"Keys":[null]}""", """{"PartitionKeys":[null]}""", """{"Keys":[{"Partitions":[1,null]}]}""", """{"Keys":[{"Dimensions":{"k":null}}]}""")) {
            assertFailsWith<DeserializationException>(json) { describe(json) }
        }
        // Applies the same rule to each of the four insight lists and to the Insights list itself.
        val reports = listOf("SupportingInsights", "Recommendations", "BaselineData", "InsightData").map { """{"AnalysisReport":{"Insights":[{"$it":[null]}]}}""" }
        for (json in reports + """{"AnalysisReport":{"Insights":[null]}}""") {
            assertFailsWith<DeserializationException>(json) { report(json) }
        }
    }

    @Test
    fun nullRequestMembersAreLeftOutButAnEmptyListIsWritten() {
        // An empty request writes {}, with no null keys.
        assertEquals("{}", String(serializeDeletePerformanceAnalysisReportOperationBody(context, DeletePerformanceAnalysisReportRequest {})))
        // An empty list is not null, so it is still written as [].
        assertEquals("""{"MetricQueries":[]}""", String(serializeGetResourceMetricsOperationBody(context, GetResourceMetricsRequest { metricQueries = emptyList() })))
    }

    @Test
    fun timestampsAreEpochSecondsWithFractions() {
        // T0 plus 500 ms is written as 1700000000.5, and 1700000000.25 reads back as T0 plus 250
        // ms.
        val body = String(serializeGetResourceMetricsOperationBody(context, GetResourceMetricsRequest { startTime = T0.plusMillis(500) }))
        assertEquals("""{"StartTime":1700000000.5}""", body)
        assertEquals(T0.plusMillis(250), describe("""{"AlignedStartTime":1700000000.25}""").alignedStartTime)
    }

    @Test
    fun errorCodeRules() {
        // With no payload, the error code comes from the x-amzn-errortype header, with the text
        // after : removed.
        val header = assertFailsWith<NotAuthorizedException> {
            GetResourceMetadataOperationDeserializer().deserialize(context, reply(403, "", "x-amzn-errortype" to "NotAuthorizedException:http://x"), null)
        }
        assertEquals(listOf("NotAuthorizedException", 403), listOf(header.errorCode, header.statusCode))

        // The lowercase code and message keys are accepted too.
        val code = """{"code":"aws.pi#InternalServiceError","message":"boom"}"""
        val internal = assertFailsWith<InternalServiceError> { throwDescribeDimensionKeysError(context, reply(500, code), code.toByteArray()) }
        assertEquals(listOf("InternalServiceError", "boom"), listOf(internal.errorCode, internal.errorMessage))

        // Each of the three mappers must map the same four codes; ThrottlingException is expected
        // as the base PiException itself, with its code and message kept.
        val mappers = listOf(::throwDescribeDimensionKeysError, ::throwGetPerformanceAnalysisReportError, ::throwGetResourceMetadataError)
        val types = mapOf("NotAuthorizedException" to NotAuthorizedException::class, "InternalServiceError" to InternalServiceError::class,
            "InvalidArgumentException" to InvalidArgumentException::class, "ThrottlingException" to PiException::class)
        for (mapper in mappers) for ((name, type) in types) {
            val json = """{"__type":"aws.pi#$name:http://x","Message":"m"}"""
            val ex = assertFailsWith<PiException> { mapper(context, reply(400, json), json.toByteArray()) }
            assertEquals(listOf(type, name, "m"), listOf(ex::class, ex.errorCode, ex.message))
        }

        // A body that is not JSON still yields a PiException carrying this message and the reply's
        // status 502.
        val broken = assertFailsWith<PiException> { throwGetResourceMetadataError(context, reply(502, "<html>"), "<html>".toByteArray()) }
        assertEquals("Failed to parse response as 'awsJson1_1' error", broken.message)
        assertEquals(502, broken.statusCode)
    }
}
