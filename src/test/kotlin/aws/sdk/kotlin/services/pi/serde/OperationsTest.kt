/*
 * Runs the requests and responses of several operations through their serializers and
 * deserializers. Request tests serialize a model built with its DSL block, check the HTTP method,
 * path and content type through body, then compare the exact JSON. Response tests pass a reply
 * whose own body is empty and supply the JSON as the separate payload argument, which is what the
 * deserializers read. The last two tests check how errors map to typed exceptions and check
 * equals, hashCode, copy and toString on model classes.
 */
package aws.sdk.kotlin.services.pi.serde

import aws.sdk.kotlin.services.pi.model.AcceptLanguage
import aws.sdk.kotlin.services.pi.model.ContextType
import aws.sdk.kotlin.services.pi.model.DeletePerformanceAnalysisReportRequest
import aws.sdk.kotlin.services.pi.model.DescribeDimensionKeysRequest
import aws.sdk.kotlin.services.pi.model.DimensionGroup
import aws.sdk.kotlin.services.pi.model.FeatureStatus
import aws.sdk.kotlin.services.pi.model.GetPerformanceAnalysisReportRequest
import aws.sdk.kotlin.services.pi.model.GetResourceMetricsRequest
import aws.sdk.kotlin.services.pi.model.InvalidArgumentException
import aws.sdk.kotlin.services.pi.model.ListAvailableResourceMetricsRequest
import aws.sdk.kotlin.services.pi.model.ListAvailableResourceMetricsResponse
import aws.sdk.kotlin.services.pi.model.ListPerformanceAnalysisReportRecommendationsRequest
import aws.sdk.kotlin.services.pi.model.MetricQuery
import aws.sdk.kotlin.services.pi.model.PeriodAlignment
import aws.sdk.kotlin.services.pi.model.ResponseResourceMetric
import aws.sdk.kotlin.services.pi.model.ServiceType
import aws.sdk.kotlin.services.pi.model.Severity
import aws.sdk.kotlin.services.pi.model.TextFormat
import aws.sdk.kotlin.services.pi.model.UntagResourceRequest
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotEquals
import kotlin.test.assertNotSame

/**
 * Shared by every test here and by RulesTest, which is in the same package.
 */
internal val context = ExecutionContext()
/**
 * Whole epoch seconds, so it serializes as the integer 1700000000 with no fraction.
 */
internal val T0: Instant = Instant.ofEpochSecond(1700000000)

/** A raw reply as the caller's program hands it over. */
internal fun reply(status: Int, body: String, vararg headers: Pair<String, String>): HttpCall =
    HttpCall(HttpResponse(HttpStatusCode(status), Headers().apply { headers.forEach { (k, v) -> set(k, v) } }, HttpBody.fromBytes(body.toByteArray())))

/**
 * Asserts the POST to / with content type application/x-amz-json-1.1 that each tested operation
 * uses, then returns the body as text.
 */
internal fun body(request: HttpRequestBuilder): String {
    assertEquals(HttpMethod.POST, request.method)
    assertEquals("/", request.url.path.encoded)
    assertEquals("application/x-amz-json-1.1", request.headers["content-type"])
    return String(request.body.bytes)
}

class OperationsTest {
    /**
     * Enum members are written by their value, and keys come out alphabetically, not in the order
     * set in the block.
     */
    @Test
    fun deletePerformanceAnalysisReportRequest() {
        val request = DeletePerformanceAnalysisReportOperationSerializer().serialize(context, DeletePerformanceAnalysisReportRequest {
            analysisReportId = "report-1"
            identifier = "db-1"
            serviceType = ServiceType.RDS
        })
        assertEquals("""{"AnalysisReportId":"report-1","Identifier":"db-1","ServiceType":"RDS"}""", body(request))
    }

    @Test
    fun describeDimensionKeys() {
        val request = DescribeDimensionKeysOperationSerializer().serialize(context, DescribeDimensionKeysRequest {
            additionalMetrics = listOf("calls")
            filter = mapOf("db.host.name" to "h1")
            groupBy = DimensionGroup { group = "db.sql"; dimensions = listOf("db.sql.id"); limit = 5 }
            metric = "db.load.avg"
            partitionBy = DimensionGroup { group = "db.wait_event" }
            startTime = T0
        })
        // Nested DimensionGroup objects drop null members, so PartitionBy holds only Group, and
        // StartTime T0 is written as 1700000000.
        assertEquals(
            """{"AdditionalMetrics":["calls"],"Filter":{"db.host.name":"h1"},"GroupBy":{"Dimensions":["db.sql.id"],"Group":"db.sql","Limit":5},""" +
                """"Metric":"db.load.avg","PartitionBy":{"Group":"db.wait_event"},"StartTime":1700000000}""",
            body(request),
        )
        // The reply body is empty; the JSON comes in as the payload bytes, with keys in an order
        // unlike the model's.
        val response = DescribeDimensionKeysOperationDeserializer().deserialize(context, reply(200, ""), """{"AlignedEndTime":1700000060,"NextToken":"n2",
            "Keys":[{"Dimensions":{"db.sql.id":"q1"},"Total":3.5,"Partitions":[1,2.5],"AdditionalMetrics":{"calls":10}}],
            "PartitionKeys":[{"Dimensions":{"db.wait_event.name":"CPU"}}]}""".toByteArray())
        // AlignedEndTime 1700000060 is T0 plus 60 seconds.
        assertEquals(T0.plusSeconds(60), response.alignedEndTime)
        assertEquals("n2", response.nextToken)
        val key = response.keys!!.single()
        // The integer 10 in AdditionalMetrics is read as the Double 10.0.
        assertEquals(listOf(mapOf("db.sql.id" to "q1"), mapOf("calls" to 10.0)), listOf(key.dimensions, key.additionalMetrics))
        assertEquals(listOf(1.0, 2.5), key.partitions)
        assertEquals(3.5, key.total)
        assertEquals(mapOf("db.wait_event.name" to "CPU"), response.partitionKeys!!.single().dimensions)
    }

    @Test
    fun getPerformanceAnalysisReport() {
        val request = GetPerformanceAnalysisReportOperationSerializer().serialize(context, GetPerformanceAnalysisReportRequest {
            acceptLanguage = AcceptLanguage.EN_US
            identifier = "db-1"
            textFormat = TextFormat.MARKDOWN
        })
        assertEquals("""{"AcceptLanguage":"EN_US","Identifier":"db-1","TextFormat":"MARKDOWN"}""", body(request))
        // Decodes four levels deep: the report, its insight, the Data entries and their
        // PerformanceInsightsMetric objects, plus recommendations and supporting insights.
        val report = GetPerformanceAnalysisReportOperationDeserializer().deserialize(context, reply(200, ""), """{"AnalysisReport":{
            "AnalysisReportId":"r1","Status":"SUCCEEDED","ServiceType":"DOCDB","CreateTime":1700000000,
            "Insights":[{"InsightId":"i1","Context":"CONTEXTUAL","Severity":"HIGH",
              "BaselineData":[{"PerformanceInsightsMetric":{"Metric":"db.load.avg","Value":1.5}}],
              "InsightData":[{"PerformanceInsightsMetric":{"DisplayName":"load","Dimensions":{"d":"x"},"Filter":{"f":"y"},"Value":7}}],
              "Recommendations":[{"RecommendationId":"rec1","RecommendationDescription":"Tune"}],
              "SupportingInsights":[{"InsightId":"i2","Context":"CAUSAL"}]}]}}""".toByteArray()).analysisReport!!
        // Enum members print by name, and CreateTime 1700000000 equals T0 printed in Instant's ISO
        // form.
        assertEquals("r1 SUCCEEDED DOCDB $T0", "${report.analysisReportId} ${report.status} ${report.serviceType} ${report.createTime}")
        val insight = report.insights!!.single()
        assertEquals(listOf(ContextType.CONTEXTUAL, Severity.HIGH), listOf(insight.context, insight.severity))
        assertEquals(1.5, insight.baselineData!!.single().performanceInsightsMetric!!.value)
        val metric = insight.insightData!!.single().performanceInsightsMetric!!
        // Maps print in Kotlin's {k=v} form, and Value 7 has become 7.0.
        assertEquals("load {d=x} {f=y} 7.0", "${metric.displayName} ${metric.dimensions} ${metric.filter} ${metric.value}")
        assertEquals("rec1 Tune", insight.recommendations!!.single().let { "${it.recommendationId} ${it.recommendationDescription}" })
        assertEquals(ContextType.CAUSAL, insight.supportingInsights!!.single().context)
    }

    @Test
    fun getResourceMetadata() {
        // Features is a map whose values are decoded as FeatureMetadata objects, keyed by the JSON
        // keys a and b.
        val response = GetResourceMetadataOperationDeserializer().deserialize(context, reply(200, ""),
            """{"Identifier":"db-1","Features":{"a":{"Status":"ENABLED_PENDING_REBOOT"},"b":{"Status":"UNSUPPORTED"}}}""".toByteArray())
        assertEquals("db-1", response.identifier)
        assertEquals(mapOf("a" to FeatureStatus.ENABLED_PENDING_REBOOT, "b" to FeatureStatus.UNSUPPORTED), response.features!!.mapValues { it.value.status })
    }

    @Test
    fun getResourceMetricsBody() {
        // Calls the body function directly, so only the JSON bytes are checked, not the method or
        // headers.
        val bytes = serializeGetResourceMetricsOperationBody(context, GetResourceMetricsRequest {
            metricQueries = listOf(MetricQuery { metric = "m1"; groupBy = DimensionGroup { group = "g" }; filter = mapOf("k" to "v") }, MetricQuery { metric = "m2" })
            periodAlignment = PeriodAlignment.START_TIME
            endTime = T0
        })
        // EndTime comes first, the second query keeps only Metric, and PeriodAlignment is written
        // by its value.
        assertEquals(
            """{"EndTime":1700000000,"MetricQueries":[{"Filter":{"k":"v"},"GroupBy":{"Group":"g"},"Metric":"m1"},{"Metric":"m2"}],"PeriodAlignment":"START_TIME"}""",
            String(bytes),
        )
    }

    @Test
    fun errorReplyBecomesTypedException() {
        // The __type value carries a namespace before # and a suffix after :, yet errorCode is
        // just the shape name.
        val body = """{"__type":"aws.pi#InvalidArgumentException:http://x","Message":"bad window"}"""
        val ex = assertFailsWith<InvalidArgumentException> {
            GetResourceMetadataOperationDeserializer().deserialize(context, reply(400, body, "X-Amzn-RequestId" to "req-1"), body.toByteArray())
        }
        // Message fills both message and errorMessage; the request id comes from the
        // X-Amzn-RequestId header and the status from the reply.
        assertEquals(listOf("InvalidArgumentException", "bad window", "bad window", "req-1", 400), listOf(ex.errorCode, ex.message, ex.errorMessage, ex.requestId, ex.statusCode))
    }

    @Test
    fun valueClassesBuildCopyAndCompare() {
        val request = ListAvailableResourceMetricsRequest { maxResults = 5 }
        // Pins the exact hash for maxResults = 5 with every other member null.
        assertEquals(148955, request.hashCode())
        // copy returns an equal but separate instance, and changing one member in the copy block
        // breaks equality.
        assertEquals(request, request.copy())
        assertNotSame(request, request.copy())
        assertNotEquals(request, request.copy { serviceType = ServiceType.RDS })
        // toString lists members alphabetically and prints null members as null.
        assertEquals("ListAvailableResourceMetricsRequest(identifier=null,maxResults=5,metricTypes=null,nextToken=null,serviceType=RDS)",
            request.copy { serviceType = ServiceType.RDS }.toString())

        val response = ListAvailableResourceMetricsResponse { metrics = listOf(ResponseResourceMetric { metric = "db.load"; unit = "Sessions" }) }
        assertEquals(response, response.copy())
        assertEquals(response.hashCode(), response.copy().hashCode())
        assertNotEquals(response, response.copy { nextToken = "n" })

        val recommendations = ListPerformanceAnalysisReportRecommendationsRequest { maxResults = 10; recommendationIds = listOf("r1") }
        // Lists compare by content, so a fresh listOf("r1") keeps the copies equal.
        assertEquals(recommendations, recommendations.copy { recommendationIds = listOf("r1") })
        // Pins the hash once recommendationIds is set back to null.
        assertEquals(297910, recommendations.copy { recommendationIds = null }.hashCode())
        assertNotEquals(recommendations, recommendations.copy { analysisReportId = "a" })

        val untag = UntagResourceRequest { resourceArn = "arn"; tagKeys = listOf("k") }
        assertEquals(untag, untag.copy())
        assertEquals(untag.hashCode(), untag.copy().hashCode())
        // Lists print in brackets, as tagKeys=[k].
        assertEquals("UntagResourceRequest(resourceArn=arn,serviceType=DOCDB,tagKeys=[k])", untag.copy { serviceType = ServiceType.DOCDB }.toString())
    }
}
