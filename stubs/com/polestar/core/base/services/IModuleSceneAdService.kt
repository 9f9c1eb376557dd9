// Stand-in for the ad SDK's module service: only the network mode that callers read.
package com.polestar.core.base.services

interface IModuleSceneAdService {
    /** 1 selects the production hosts; any other value the test hosts. */
    val netMode: Int
}
