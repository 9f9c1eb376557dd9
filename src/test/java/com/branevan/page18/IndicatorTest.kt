/*
 * Checks IndicatorUploader and NetworkChangeReceiver against a local HttpServer. The JVM http
 * proxy properties send every plain-http request there. The handler queues each request's URI and
 * JSON body in posts and answers with the current status, and nextPost waits for the next one. The
 * first test follows upload through a full report, a changes-only report and a failing reply. The
 * second drives the receiver that the application registered.
 */
package com.branevan.page18

import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import com.android.volley.VolleyError
import com.sun.net.httpserver.HttpServer
import do_.do_.do_.do_.IndicatorUploader
import do_.do_.do_.do_.NetworkChangeReceiver
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue

/** The indicator host is reached through a JVM http proxy: a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class IndicatorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val posts = LinkedBlockingQueue<Pair<String, JSONObject>>()
    @Volatile private var status = 200
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            posts.add(exchange.requestURI.toString() to JSONObject(exchange.requestBody.reader().readText()))
            val answer = """{"code":$status}""".toByteArray()
            // Volley treats a non-2xx status such as 500 as an error and calls the error listener.
            exchange.sendResponseHeaders(status, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
    }

    @Before
    fun startServer() {
        server.start()
        // Set after start so the port is known. HttpURLConnection, which Volley's HurlStack uses,
        // reads these properties for plain http URLs.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.address.port.toString())
    }

    @After
    fun stopServer() {
        server.stop(0)
        // Cleared so that later tests in the same JVM connect directly.
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    private fun nextPost(): Pair<String, JSONObject> {
        waitUntil { posts.isNotEmpty() }
        // poll takes the oldest entry, so posts come back in the order they were sent.
        return posts.poll()!!
    }

    @Test
    fun uploadSendsEveryCodeThenOnlyWhatChanged() {
        val uploader = IndicatorUploader(app)
        val answers = mutableListOf<JSONObject>()
        val errors = mutableListOf<VolleyError>()
        uploader.upload(true, "device-1", true, true, true, true, { answers.add(it) }, { errors.add(it) })
        val (url, body) = nextPost()
        assertEquals("http://commerce-test.example/publish_indicator_collect_service/api/indicator/collect/uploadIndicator", url)
        // On a first upload, every flag code is sent as the string "0" or "1".
        val flags = listOf("00000", "11002", "11003", "11004", "11005", "11006", "11007", "11008", "11020", "11023", "11024")
        // Both sides are sorted, so key order in the JSON body doesn't matter. A first upload
        // holds exactly the flag codes plus 11001 and 11010.
        assertEquals((flags + "11001" + "11010").sorted(), body.keys().asSequence().sorted().toList())
        assertEquals("device-1", body.getString("11001"))
        flags.forEach { assertTrue(it, body.getString(it) in setOf("0", "1")) }
        // The success listener receives the server's JSON reply, here {"code":200}.
        waitUntil { answers.size == 1 }
        assertEquals(200, answers[0].getInt("code"))

        // Turning accessibility on changes one flag, so the next upload must hold only that code.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        // Null listeners are accepted; the post is still sent.
        uploader.upload(false, "device-1", false, null, false, false, null, null)
        // Compared as text, which works because the body has a single key.
        assertEquals("""{"11004":"1"}""", nextPost().second.toString())

        // From here the server answers 500. The error listener fires, and answers stays at the one
        // earlier reply.
        status = 500
        uploader.upload(false, "device-1", false, null, false, false, { answers.add(it) }, { errors.add(it) })
        waitUntil { errors.size == 1 }
        assertEquals(1, answers.size)
    }

    @Test
    fun connectivityChangeStoresTheIpAndReportsAtMostOnceIn30Seconds() {
        // single() fails unless the application registered exactly one NetworkChangeReceiver.
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filterIsInstance<NetworkChangeReceiver>().single()
        val stored = app.getSharedPreferences("SceneAdExt_SP", 0)
        // commit writes synchronously, so the receiver sees the value at once.
        stored.edit().putString("ext_shumeng_json", "device-1").commit()
        // Moving lastCheckTime 31 seconds back puts the first broadcast outside the 30-second
        // window.
        receiver.lastCheckTime -= 31_000
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The broadcast leads to an upload whose 00000 code is "1".
        assertEquals("1", nextPost().second.getString("00000"))
        assertTrue(stored.contains("ext_ip_address"))
        // The receiver passes no device identifier: the cached one stays.
        assertEquals("device-1", stored.getString("ext_shumeng_json", null))

        // The second broadcast comes well within 30 seconds of the first. With the IP entry
        // removed, any new report would show up as a stored IP or a post.
        stored.edit().remove("ext_ip_address").commit()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Runs the looper for a full second so that a report, if one were sent, would have
        // arrived.
        val end = System.currentTimeMillis() + 1_000
        waitUntil { System.currentTimeMillis() > end }
        assertFalse(stored.contains("ext_ip_address"))
        assertTrue(posts.isEmpty())
    }
}
