// Stand-in for the ad SDK's request builder: builds a Volley JSON request and sends it.
package com.polestar.core.base.net

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.NoCache
import org.json.JSONObject

class a private constructor() {
    private var url = ""
    private var body: JSONObject? = null
    private var successListener: com.android.volley.bailu.yushui<JSONObject>? = null
    private var errorListener: com.android.volley.bailu.lichun? = null
    private var method = Request.Method.GET
    private var request: Request<JSONObject>? = null

    fun xiaoman(url: String) = apply { this.url = url }

    fun yushui(body: JSONObject) = apply { this.body = body }

    fun guyu(listener: com.android.volley.bailu.yushui<JSONObject>?) = apply { successListener = listener }

    fun lichun(listener: com.android.volley.bailu.lichun?) = apply { errorListener = listener }

    /** [method] is one of Volley's Request.Method values (1 is POST). */
    fun chunfen(method: Int) = apply { this.method = method }

    fun mangzhong() = apply { request = JsonObjectRequest(method, url, body, successListener, errorListener) }

    fun yushui() {
        queue.add(checkNotNull(request) { "mangzhong() builds the request before it is sent" })
    }

    companion object {
        private val queue: RequestQueue by lazy {
            RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() }
        }

        /** The context is the SDK's; requests go through one queue for the whole process. */
        @Suppress("UNUSED_PARAMETER")
        fun mangzhong(context: Context) = a()
    }
}
