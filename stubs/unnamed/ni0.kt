// Stand-in for the SDK's logger: one debug log line.
package unnamed

import android.util.Log

object ni0 {
    fun xiazhi(tag: String, message: String) {
        Log.d(tag, message)
    }
}
