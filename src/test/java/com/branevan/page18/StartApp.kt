/*
 * Renders the start screen to a file instead of asserting anything. It resolves the launcher
 * activity from the package manager as a device launcher does, runs it through setup, waits until
 * the list has rows, then draws the decor view into a bitmap saved as PNG.
 */
package com.branevan.page18

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app in Robolectric as its launcher entry does, lets Tab 1 load and saves the screen to
 * target/start.png. Not part of the test run: `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // This finds the activity with the MAIN/LAUNCHER filter in the manifest; the !! fails if
        // there is none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // setup runs create, start, postCreate, resume and visible, so the window is attached
        // before drawing.
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // Tab 1 fills its list later on the looper, so the wait lasts until at least one row is
        // attached.
        waitUntil { (activity.findViewById<RecyclerView>(R.id.list_view)?.childCount ?: 0) > 0 }
        val screen = activity.window.decorView
        // The bitmap takes the decor view's own size; a width or height of zero makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory. PNG is lossless, so the quality value 100
        // is ignored.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved the start screen to target/start.png")
    }
}
