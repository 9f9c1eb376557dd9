/*
 * Collects device indicators into a JSON body keyed by numeric codes, with values mostly "1" or
 * "0", and sends it in a POST to the indicator collect path on a base URL chosen by netMode. Each
 * boolean check is compared with the value stored under its key in the SceneAdExt_SP store, and
 * only changed values are added and stored unless uploadOnce forces all of them in. Stored values
 * are written while the body is built, before the request is made, so a change goes into a single
 * call's body whatever that request's outcome. The caller's listeners are handed to the request
 * builder unchanged.
 */
package do_.do_.do_.do_

import android.content.Context
import com.android.volley.Request
import com.blankj.utilcode.util.NetworkUtils
import com.polestar.core.adcore.core.d
import com.polestar.core.base.net.a
import com.polestar.core.base.net.hanglu
import com.polestar.core.base.net.xiazhi
import com.polestar.core.base.services.IModuleSceneAdService
import com.polestar.core.base.services.lichun
import com.polestar.core.ext.WCUtils
import org.json.JSONObject
import unnamed.ni0
import unnamed.ri0

class IndicatorUploader(context: Context) : xiazhi(context) {
    val appContext = context

    /**
     * 接口传参：
     * 00000 赚钱方式
     * 11001 数盟设备标识
     * 11002 设备是否是第一次打开app
     * 11003 是否已获取ROOT权限 （内容变化后告知）
     * 11004 是否已开启辅助权限 （内容变化后告知）
     * 11005 是否在设置中已打开了USB调试（内容变化后告知）
     * 11006 SIM卡是否可用 （内容变化后告知）
     * 11007 是否存在Xposed环境（内容变化后告知）
     * 11008 当前设备是否是连接到WIFI（内容变化后告知）
     * 11010 当前上网的运营商名称
     * 11020 是否开启了VPN（内容变化后告知）
     * 11023 查看设置页面
     * 11024 是否充电状态
     *
     * @param uploadOnce 为 true 时上传全部信息，不比较缓存
     * @param shuMengID 数盟设备标识
     * @param upload00000 是否上传00000赚钱方式信息
     * @param firstOpen 11002 的取值，为 null 时不上传
     * @param uploadSetting 是否上传11023
     * @param uploadCharge 是否上传11024
     */
    fun upload(
        uploadOnce: Boolean,
        shuMengID: String?,
        upload00000: Boolean,
        firstOpen: Boolean?,
        uploadSetting: Boolean,
        uploadCharge: Boolean,
        successListener: com.android.volley.bailu.yushui<JSONObject>?,
        errorListener: com.android.volley.bailu.lichun?
    ) {
        // An empty body is still sent when nothing has changed and no flag is set.
        val body = JSONObject()
        val sp = ri0(appContext, "SceneAdExt_SP")
        try {
            //00000
            if (upload00000) {
                body.put("00000", "1")
            }
            //11001
            val shuMengIDCache = sp.lixia("ext_shumeng_json")
            // Only a non-empty identifier is sent and stored: a null or empty one keeps the cache.
            if (!shuMengID.isNullOrEmpty() && (uploadOnce || shuMengIDCache != shuMengID)) {
                body.put("11001", shuMengID)
                sp.dashu("ext_shumeng_json", shuMengID)
            }
            //11002
            if (firstOpen != null) {
                // 11002 is sent whenever firstOpen is given, with no stored comparison.
                body.put("11002", if (firstOpen) "1" else "0")
            }
            // For example, if the stored value is false and root is now detected, the body gets
            // "11003":"1" and true is stored; the next call in the same state leaves 11003 out.
            // The six checks below follow the same pattern.
            val isRooterCache = sp.yushui("ext_is_root")
            val isRooter = WCUtils.isRoot()
            if (uploadOnce || isRooterCache != isRooter) {
                //11003
                body.put("11003", if (isRooter) "1" else "0")
                sp.xiaoman("ext_is_root", isRooter)
            }
            val isAccessibilityCache = sp.yushui("ext_is_accessibility_enabled")
            val isAccessibility = WCUtils.isAccessibilityEnabled(appContext)
            if (uploadOnce || isAccessibilityCache != isAccessibility) {
                //11004
                body.put("11004", if (isAccessibility) "1" else "0")
                sp.xiaoman("ext_is_accessibility_enabled", isAccessibility)
            }
            val isUSBDebugCache = sp.yushui("ext_is_usb_debug_setting")
            val isUSBDebug = WCUtils.isUSBDebugSetting(appContext)
            if (uploadOnce || isUSBDebugCache != isUSBDebug) {
                //11005
                body.put("11005", if (isUSBDebug) "1" else "0")
                sp.xiaoman("ext_is_usb_debug_setting", isUSBDebug)
            }
            val isSIMCardCache = sp.yushui("ext_is_sim_card_ready")
            val isSIMCard = WCUtils.isSimCardReady()
            if (uploadOnce || isSIMCardCache != isSIMCard) {
                //11006
                body.put("11006", if (isSIMCard) "1" else "0")
                sp.xiaoman("ext_is_sim_card_ready", isSIMCard)
            }
            val isXposedCache = sp.yushui("ext_is_xposed_exist")
            val isXposed = WCUtils.isXposedExist()
            if (uploadOnce || isXposedCache != isXposed) {
                //11007
                body.put("11007", if (isXposed) "1" else "0")
                sp.xiaoman("ext_is_xposed_exist", isXposed)
            }
            val isWIFICache = sp.yushui("ext_is_wifi")
            val isWIFI = NetworkUtils.isWifiConnected()
            if (uploadOnce || isWIFICache != isWIFI) {
                //11008
                body.put("11008", if (isWIFI) "1" else "0")
                sp.xiaoman("ext_is_wifi", isWIFI)
            }
            val isVpnCache = sp.yushui("ext_is_vpn_connected")
            val isVPN = WCUtils.isVpnConnected(appContext)
            if (uploadOnce || isVpnCache != isVPN) {
                //11020
                body.put("11020", if (isVPN) "1" else "0")
                sp.xiaoman("ext_is_vpn_connected", isVPN)
            }
            // 11023 depends on uploadSetting alone; uploadOnce does not add it.
            if (uploadSetting) {
                body.put("11023", "1")
            }
            // The charging state is read fresh each time and never compared with a stored value.
            if (uploadOnce || uploadCharge) {
                body.put("11024", if (WCUtils.isUSBCharged(appContext)) "1" else "0")
            }
            // The operator name is sent only in a full upload.
            if (uploadOnce) {
                body.put("11010", NetworkUtils.getNetworkOperatorName())
            }
        } catch (e: Exception) {
            // An exception stops collection at that point; keys and stored values already written
            // stay, and the partial body is still sent.
            e.printStackTrace()
        }
        ni0.xiazhi("SceneAdExt", "接口传参：" + body)
        val moduleAdService = lichun.lichun(IModuleSceneAdService::class.java)
        // A netMode of 1 selects the first base URL, and any other value selects the second.
        val baseUrl =
            if (moduleAdService.netMode == 1) {
                "https://indicator.example/"
            } else {
                "http://commerce-test.example/"
            }
        val url = hanglu.bailu(
            baseUrl,
            "publish_indicator_collect_service",
            "/api/indicator/collect/uploadIndicator"
        )
        // The builder gets the URL, the body, both listeners (either may be null) and the POST
        // method.
        val request = a.mangzhong(d.t())
            .xiaoman(url)
            .yushui(body)
            .guyu(successListener)
            .lichun(errorListener)
            .chunfen(Request.Method.POST)
            .mangzhong()

        request.yushui()
    }

    /**
     * Returns null on every call.
     */
    override fun qingming(): String? {
        return null
    }

}
