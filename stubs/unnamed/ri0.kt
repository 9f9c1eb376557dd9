// Stand-in for the SDK's SharedPreferences helper: one preferences file by name.
package unnamed

import android.content.Context
import com.polestar.core.adcore.core.d

class ri0(context: Context?, name: String) {
    private val preferences = (context ?: d.t()).getSharedPreferences(name, Context.MODE_PRIVATE)

    fun lixia(key: String): String? = preferences.getString(key, null)

    fun dashu(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun yushui(key: String): Boolean = preferences.getBoolean(key, false)

    fun xiaoman(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
