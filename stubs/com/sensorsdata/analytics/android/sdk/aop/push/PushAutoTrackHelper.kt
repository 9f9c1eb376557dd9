// Plain stand-in for the analytics SDK's broadcast hook: it records nothing.
package com.sensorsdata.analytics.android.sdk.aop.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

object PushAutoTrackHelper {
    fun onBroadcastReceiver(receiver: BroadcastReceiver, context: Context?, intent: Intent?) = Unit
}
