// Stand-in for the ad SDK's holder of the application context; utilcodex finds the application.
package com.polestar.core.adcore.core

import android.content.Context
import com.blankj.utilcode.util.Utils

object d {
    fun t(): Context = Utils.getApp()
}
