package unnamed

import com.ralrenia.cache.bean.SignInDomainEntity
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Checks the domains a sign-in hands out (a HEAD request each; 2xx and 3xx are reachable) and
 * reports each result; source names who handed them out (1: the sign-in).
 */
class DomainRefreshTask(private val domains: List<SignInDomainEntity>, private val source: Int) : Runnable {
    override fun run() {
        val client = OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build()
        for (entity in domains) {
            val domain = entity.domain?.trim().orEmpty()
            val url = if (domain.contains("://")) domain else "https://$domain"
            val result = try {
                client.newCall(Request.Builder().url(url).head().build()).execute()
                    .use { if (it.code in 200..399) "ok" else "http_${it.code}" }
            } catch (e: Exception) {
                "unreachable"
            }
            LineSelectReport.sendReport(
                "sign_in_domain_probe",
                mapOf("source" to source.toString(), "domain" to domain, "result" to result),
                "$domain $result"
            )
        }
    }
}
