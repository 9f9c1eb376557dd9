// Stand-in for the ad SDK's URL helper: joins host, service and path into the request URL.
package com.polestar.core.base.net

object hanglu {
    fun bailu(host: String, service: String, path: String): String = host + service + path
}
