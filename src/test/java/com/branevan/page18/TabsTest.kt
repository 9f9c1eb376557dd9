/*
 * Drives MainActivity's three tabs through their real fragments and adapters, checking them
 * against the assets each list is parsed from. items reads the expected title/content pairs from
 * the same JSON asset. rows waits until the RecyclerView has bound exactly that many rows, and
 * openDetail checks the intent a tapped row started before building the detail activity from it.
 * The last two tests cover a data file that can't be read and detail screens restored with no
 * parsed list.
 */
package com.branevan.page18

import android.content.ContextWrapper
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.branevan.page18_tab1.DataParseModel as Tab1Model
import com.branevan.page18_tab1.ListInfoActivity as Tab1Detail
import com.branevan.page18_tab2.DataParseModel as Tab2Model
import com.branevan.page18_tab2.ListInfoActivity as Tab2Detail
import com.branevan.page18_tab3.DataParseModel as Tab3Model

/**
 * RecyclerView keeps only visible rows as children, so the fixed 360x800 dp screen is what lets
 * rows see every item at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class TabsTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own MainActivity
     * already showing Tab 1.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun items(asset: String): List<Pair<String, String>> {
        val array = JSONArray(activity.assets.open(asset).reader().readText())
        // Every element needs string title and content keys; a missing key throws JSONException.
        return (0 until array.length()).map { array.getJSONObject(it).run { getString("title") to getString("content") } }
    }

    private fun rows(count: Int): List<View> {
        // Looked up again each time: a tab's fragment comes in once the looper runs.
        val list = { activity.findViewById<RecyclerView>(R.id.list_view)!! }
        // findViewHolderForAdapterPosition gives null for a position not laid out yet, hence the
        // null check in the wait.
        val holders = { (0 until count).map { list().findViewHolderForAdapterPosition(it) } }
        waitUntil { list().childCount == count && null !in holders() }
        return holders().map { it!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * createdFromResId is the resource id the drawable was loaded from, so backgrounds compare as
     * R.mipmap ids rather than pixels.
     */
    private fun View.backgroundId() = shadowOf(findViewById<View>(R.id.image)!!.background).createdFromResId

    private fun openDetail(detailClass: Class<out android.app.Activity>, position: Int): android.app.Activity {
        // nextStartedActivity takes the oldest recorded started intent. If the tap started
        // nothing, it is null and the next line throws.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(detailClass.name, intent.component!!.className)
        // -1 is the default, so a missing position extra fails the check.
        assertEquals(position, intent.getIntExtra("position", -1))
        // The detail activity is built from the very intent the tap produced.
        return Robolectric.buildActivity(detailClass, intent).setup().get()
    }

    @Test
    fun tab1GridShowsTitlesAndOpensTheTappedItem() {
        val data = items("tab1data.json")
        val cells = rows(data.size)
        // Tab 1's list is a four-column grid.
        assertEquals(4, (activity.findViewById<RecyclerView>(R.id.list_view)!!.layoutManager as GridLayoutManager).spanCount)
        assertEquals(data.map { it.first }, cells.map { it.text(R.id.title) })

        // With four columns, item 5 sits in the second row at the second column (row 5 / 4 = 1,
        // column 5 % 4 = 1, counting from 0).
        cells[5].performClick()
        val detail = openDetail(Tab1Detail::class.java, 5)
        assertEquals(data[5].first, detail.window.decorView.text(R.id.title))
        assertEquals(data[5].second, detail.window.decorView.text(R.id.context_text))
        detail.findViewById<View>(R.id.page_back)!!.performClick()
        // Tapping the back view finishes the detail activity.
        assertTrue(detail.isFinishing)
    }

    @Test
    fun tab2RowsGetTheirBackgroundsAndOpenTheTappedItem() {
        activity.findViewById<View>(R.id.tab2_button)!!.performClick()
        val data = items("tab2data.json")
        val list = rows(data.size)
        assertEquals(data.map { it.first }, list.map { it.text(R.id.title) })
        // Items 0 to 2 get bg_1, bg_2 and bg_3, item 3 gets bg_5, and item 4 onward gets bg_4. A
        // seven-item list therefore ends with three bg_4 rows.
        val last = R.mipmap.item_bg_4
        assertEquals(
            listOf(R.mipmap.item_bg_1, R.mipmap.item_bg_2, R.mipmap.item_bg_3, R.mipmap.item_bg_5, last, last, last),
            list.map { it.backgroundId() }
        )

        // Item 6, the last of the seven, lies past the distinct backgrounds.
        list[6].performClick()
        val detail = openDetail(Tab2Detail::class.java, 6)
        assertEquals(data[6].first, detail.window.decorView.text(R.id.title))
        assertEquals(data[6].second, detail.window.decorView.text(R.id.context_text))
    }

    @Test
    fun tab3ShowsTheFirstItemThenTheTappedOneWithTheHighlight() {
        activity.findViewById<View>(R.id.tab3_button)!!.performClick()
        val data = items("tab3data.json")
        val page = activity.window.decorView
        var list = rows(data.size)
        // Before any tap, the content pane holds item 0.
        assertEquals(data[0], page.text(R.id.content_title) to page.text(R.id.content_text))
        assertHighlight(list, 0, R.mipmap.item3_bg_1)

        list[2].performClick()
        // Rows are looked up again after the tap so the check sees the views bound now, not the
        // earlier references.
        list = rows(data.size)
        assertEquals(data[2], page.text(R.id.content_title) to page.text(R.id.content_text))
        // The highlight background depends on the position: item 0 gets item3_bg_1 and item 2 gets
        // item3_bg_2.
        assertHighlight(list, 2, R.mipmap.item3_bg_2)
    }

    private fun assertHighlight(rows: List<View>, selected: Int, background: Int) {
        // The selected row has a mipmap background and a white title; every other row has a
        // transparent ColorDrawable and a #999999 title.
        rows.forEachIndexed { index, row ->
            val title = row.findViewById<TextView>(R.id.title)!!
            if (index == selected) {
                assertEquals(background, row.backgroundId())
                assertEquals(Color.WHITE, title.currentTextColor)
            } else {
                // The cast throws if an unselected row's background is not a ColorDrawable.
                assertEquals(Color.TRANSPARENT, (row.background as ColorDrawable).color)
                assertEquals(Color.parseColor("#999999"), title.currentTextColor)
            }
        }
    }

    @Test
    fun missingDataFilePostsFalse() {
        val app = RuntimeEnvironment.getApplication()
        val noAssets = object : ContextWrapper(app) {
            // The wrapper's resources, and so its assets, come from a fresh AssetManager instead
            // of the app's, so the tab data files are not found through it.
            override fun getResources() = Resources(AssetManager(), app.resources.displayMetrics, app.resources.configuration)
        }
        // Emptied first so that items parsed in other tests can't stand in for data.
        emptySharedLists()
        val results: List<MutableLiveData<Boolean>> = listOf(
            Tab1Model().apply { initData(noAssets) }.mListDateResult,
            Tab2Model().apply { initData(noAssets) }.mListDateResult,
            Tab3Model().apply { initData(noAssets) }.mListDateResult
        )
        // The looper runs until each model's LiveData holds a value; null means nothing has been
        // posted yet.
        waitUntil { results.all { it.value != null } }
        assertEquals(listOf(false, false, false), results.map { it.value })
    }

    @Test
    fun detailScreensRestoredWithoutTheirListClose() {
        // Waits for Tab 1 to load so its parsing has finished before the lists are emptied below.
        rows(items("tab1data.json").size)
        // As after the process was killed: the shared lists are empty when a detail screen comes back.
        emptySharedLists()
        listOf(Tab1Detail::class.java, Tab2Detail::class.java).forEach {
            val intent = Intent(activity, it).putExtra("position", 3)
            // With position 3 missing from the emptied list, each detail activity must finish
            // itself during setup.
            assertTrue(it.name, Robolectric.buildActivity(it, intent).setup().get().isFinishing)
        }
    }

    /** The parsed lists are shared per class and may hold another test's items: empty them. */
    private fun emptySharedLists() {
        listOf(Tab1Model::class.java, Tab2Model::class.java, Tab3Model::class.java).forEach {
            // set(null, ...) works because mListDate is a static field, as a companion property's
            // backing field is. isAccessible lifts the visibility check.
            it.getDeclaredField("mListDate").apply { isAccessible = true }.set(null, mutableListOf<Any>())
        }
    }
}
