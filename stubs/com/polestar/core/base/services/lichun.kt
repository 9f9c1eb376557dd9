// Stand-in for the ad SDK's service lookup; its module service runs in test mode.
package com.polestar.core.base.services

object lichun {
    private val services = mapOf<Class<*>, Any>(
        IModuleSceneAdService::class.java to object : IModuleSceneAdService {
            override val netMode = 0
        }
    )

    fun <T> lichun(service: Class<T>): T = service.cast(services.getValue(service))
}
