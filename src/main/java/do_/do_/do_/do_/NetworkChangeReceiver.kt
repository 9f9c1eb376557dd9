/*
 * Reacts to connectivity broadcasts by looking up the device's IP address at most once per 30
 * seconds. When the address differs from the one stored under ext_ip_address, it stores the new
 * address and starts an upload that sends 00000 plus only the changed indicators.
 */
package do_.do_.do_.do_

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.ni0
import unnamed.ri0

class NetworkChangeReceiver(context: Context) : BroadcastReceiver() {
    val appContext = context
    val connectivityManager: ConnectivityManager =
        appContext.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val uploader: IndicatorUploader by lazy {
        IndicatorUploader(appContext)
    }

    /**
     * The timer is set at construction, so events in the first 30 seconds are ignored; for
     * example, if created at 0 s, an event at 20 s returns early, while one at 35 s proceeds and
     * moves the window to 65 s.
     */
    var lastCheckTime = System.currentTimeMillis()
    val minIntervalMillis = 30 * 1000

    override fun onReceive(context: Context?, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) {
            return
        }
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isAvailable) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastCheckTime < minIntervalMillis) {
                return
            }
            NetworkUtils.getIPAddressAsync(true) {
                ni0.xiazhi("SceneAdExt", "ipAddress = ${it}")
                val sharedPrefsUtil =
                    ri0(context, "SceneAdExt_SP")
                val ipAddress = sharedPrefsUtil.lixia("ext_ip_address")
                // An empty stored address always triggers an upload, even when the new one is
                // empty too; an empty new address never replaces a stored one.
                if (TextUtils.isEmpty(ipAddress) || (!TextUtils.isEmpty(it) && ipAddress != it)) {
                    ni0.xiazhi("SceneAdExt", "告知服务器IP发生变化 ipAddress = ${it}")
                    sharedPrefsUtil.dashu("ext_ip_address", it)
                    uploader.upload(false, null, true, null, false, false, null, null)
                }
            }
            lastCheckTime = currentTime
        } else {
            ni0.xiazhi("SceneAdExt", "network is not available")
        }
    }
}
