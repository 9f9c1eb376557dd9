// Stand-in for the ad SDK's base class of its network senders.
package com.polestar.core.base.net

import android.content.Context

abstract class xiazhi(context: Context) {
    abstract fun qingming(): String?
}
