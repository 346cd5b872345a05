// The part a caller's program plays: it builds a sample request, prints the HTTP request that the
// operation's serializer makes, and hands a raw HTTP reply read from a file to the operation's
// deserializer. Usage: Example <Operation> [reply.http]
package aws.sdk.kotlin.services.pi.example

import aws.sdk.kotlin.services.pi.model.AcceptLanguage
import aws.sdk.kotlin.services.pi.model.DeletePerformanceAnalysisReportRequest
import aws.sdk.kotlin.services.pi.model.DescribeDimensionKeysRequest
import aws.sdk.kotlin.services.pi.model.DimensionGroup
import aws.sdk.kotlin.services.pi.model.GetPerformanceAnalysisReportRequest
import aws.sdk.kotlin.services.pi.model.GetResourceMetricsRequest
import aws.sdk.kotlin.services.pi.model.MetricQuery
import aws.sdk.kotlin.services.pi.model.PeriodAlignment
import aws.sdk.kotlin.services.pi.model.PiException
import aws.sdk.kotlin.services.pi.model.ServiceType
import aws.sdk.kotlin.services.pi.model.TextFormat
import aws.sdk.kotlin.services.pi.serde.DeletePerformanceAnalysisReportOperationSerializer
import aws.sdk.kotlin.services.pi.serde.DescribeDimensionKeysOperationDeserializer
import aws.sdk.kotlin.services.pi.serde.DescribeDimensionKeysOperationSerializer
import aws.sdk.kotlin.services.pi.serde.GetPerformanceAnalysisReportOperationDeserializer
import aws.sdk.kotlin.services.pi.serde.GetPerformanceAnalysisReportOperationSerializer
import aws.sdk.kotlin.services.pi.serde.GetResourceMetadataOperationDeserializer
import aws.sdk.kotlin.services.pi.serde.serializeGetResourceMetricsOperationBody
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.io.File
import java.time.Instant
import kotlin.system.exitProcess

/**
 * Control runs in two stages: the when block prints the sample request and yields a deserializer,
 * and only after it finishes is a reply file read, so a malformed reply file never stops the
 * request from printing.
 */
fun main(args: Array<String>) {
    val context = ExecutionContext()
    // A fixed instant rather than the clock keeps the printed times the same on every run; end
    // lies 3600 seconds, one hour, after it.
    val start = Instant.ofEpochSecond(1700000000)
    val end = start.plusSeconds(3600)
    // A branch that yields null parses no reply, even when a reply file is given;
    // GetResourceMetadata builds no request, so with no reply file that choice prints nothing at
    // all.
    val deserializer: HttpDeserializer.NonStreaming<*>? = when (args.getOrNull(0)) {
        "DeletePerformanceAnalysisReport" -> {
            printRequest(DeletePerformanceAnalysisReportOperationSerializer().serialize(context, DeletePerformanceAnalysisReportRequest {
                analysisReportId = "report-1"
                identifier = "db-ABC"
                serviceType = ServiceType.RDS
            }))
            null
        }
        "DescribeDimensionKeys" -> {
            printRequest(DescribeDimensionKeysOperationSerializer().serialize(context, DescribeDimensionKeysRequest {
                additionalMetrics = listOf("db.sql.stats.num_calls_per_sec.avg")
                endTime = end
                filter = mapOf("db.host.name" to "host-1")
                // Groups by two dimensions with limit 5, while partitionBy below sets only its
                // group and leaves dimensions and limit null.
                groupBy = DimensionGroup { group = "db.sql"; dimensions = listOf("db.sql.id", "db.sql.statement"); limit = 5 }
                identifier = "db-ABC"
                maxResults = 10
                metric = "db.load.avg"
                nextToken = "token-1"
                partitionBy = DimensionGroup { group = "db.wait_event" }
                periodInSeconds = 60
                serviceType = ServiceType.RDS
                startTime = start
            }))
            DescribeDimensionKeysOperationDeserializer()
        }
        "GetPerformanceAnalysisReport" -> {
            printRequest(GetPerformanceAnalysisReportOperationSerializer().serialize(context, GetPerformanceAnalysisReportRequest {
                acceptLanguage = AcceptLanguage.EN_US
                analysisReportId = "report-1"
                identifier = "db-ABC"
                serviceType = ServiceType.RDS
                textFormat = TextFormat.MARKDOWN
            }))
            GetPerformanceAnalysisReportOperationDeserializer()
        }
        "GetResourceMetadata" -> GetResourceMetadataOperationDeserializer()
        "GetResourceMetrics" -> {
            // Calls the body serializer directly rather than an operation serializer, so only the
            // body is printed, with no method, path or Content-Type line; the returned bytes are
            // decoded as UTF-8.
            println(String(serializeGetResourceMetricsOperationBody(context, GetResourceMetricsRequest {
                endTime = end
                identifier = "db-ABC"
                // The first query sets a group and a filter; the second sets only a metric, so its
                // filter and groupBy stay null.
                metricQueries = listOf(
                    MetricQuery { metric = "db.load.avg"; groupBy = DimensionGroup { group = "db.wait_event" }; filter = mapOf("db.wait_event.type" to "CPU") },
                    MetricQuery { metric = "os.cpuUtilization.user.avg" },
                )
                periodAlignment = PeriodAlignment.END_TIME
                periodInSeconds = 60
                serviceType = ServiceType.RDS
                startTime = start
            })))
            null
        }
        else -> {
            // A missing or unknown first argument lands here: usage goes to standard error and the
            // process exits with status 2, and since exitProcess returns Nothing the when still
            // types as a deserializer.
            System.err.println("usage: Example <DeletePerformanceAnalysisReport|DescribeDimensionKeys|GetPerformanceAnalysisReport|GetResourceMetadata|GetResourceMetrics> [reply.http]")
            exitProcess(2)
        }
    }
    // With a single argument only the request is shown; past this check deserializer is smart-cast
    // to non-null.
    if (deserializer == null || args.size < 2) return

    val call = readReply(File(args[1]))
    try {
        // An empty body is passed as null rather than as zero bytes, so the deserializer sees no
        // payload at all.
        println(deserializer.deserialize(context, call, call.response.body.bytes.takeIf { it.isNotEmpty() }))
    } catch (e: PiException) {
        // Service errors print on one line under their concrete class name; any other exception is
        // not caught and ends the program.
        println("${e::class.simpleName}: code=${e.errorCode} message=${e.message} requestId=${e.requestId} status=${e.statusCode}")
    }
}

/**
 * Prints method and encoded path, then the Content-Type header, then a blank line, then the body
 * decoded as UTF-8.
 */
private fun printRequest(request: HttpRequestBuilder) {
    println("${request.method} ${request.url.path.encoded}")
    // A missing header prints as the text null, because the lookup yields null inside the string
    // template.
    println("Content-Type: ${request.headers["Content-Type"]}")
    println()
    println(String(request.body.bytes))
}

/** A raw HTTP response: a status line, header lines, a blank line, the body. */
private fun readReply(file: File): HttpCall {
    // Folding CRLF into LF lets the single blank-line search below find the end of the headers
    // whichever line endings the file was saved with.
    val text = file.readText().replace("\r\n", "\n")
    // Everything before the first blank line, split into lines, with the status line first; if the
    // file has no blank line, the whole text counts as head.
    val head = text.substringBefore("\n\n").lines()
    val headers = Headers()
    // Splits each header at its first colon, so "X-Range: 1:5" gives name X-Range and value 1:5; a
    // line with no colon becomes both name and value.
    head.drop(1).forEach { headers[it.substringBefore(':').trim()] = it.substringAfter(':').trim() }
    // Takes the second space-separated token, so "HTTP/1.1 404 Not Found" gives 404; a one-token
    // line throws IndexOutOfBoundsException and a non-number throws NumberFormatException.
    val status = HttpStatusCode(head.first().split(" ")[1].toInt())
    // The body is the text after the first blank line, or empty when there is none, encoded back
    // to UTF-8 bytes.
    return HttpCall(HttpResponse(status, headers, HttpBody.fromBytes(text.substringAfter("\n\n", "").toByteArray())))
}
