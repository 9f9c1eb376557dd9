/*
 * Loads a list of ListInfoData from the bundled JSON asset once per process and reports through a
 * LiveData flag whether the list is ready. initData either starts a background Gson parse or posts
 * true at once when the list is already filled. Observers then read listDate. The list lives in
 * the companion object, so every DataParseModel instance shares the same entries.
 */
package com.branevan.page18_tab2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class DataParseModel : ViewModel() {

    companion object {
        /**
         * Held in the companion, so it outlives each ViewModel and stays filled until the process
         * ends.
         */
        private var mListDate: MutableList<ListInfoData> = ArrayList()
    }

    /**
     * Exposes the shared list through a read-only type; it is empty until a parse succeeds.
     */
    val listDate: List<ListInfoData>
        get() = mListDate

    private val gson = Gson()

    /**
     * Becomes true when listDate holds data and false when the parse gave nothing; postValue lets
     * the IO thread set it.
     */
    val mListDateResult by lazy {
        MutableLiveData<Boolean>()
    }

    private fun initJsonData(mContext: Context): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val json = readJsonFile(mContext, "tab2data.json")
            // A missing asset gives no reader and an empty one gives null: both post false.
            val mListDateTempResult = json?.use {
                gson.fromJson<MutableList<ListInfoData>>(
                    it,
                    object : TypeToken<List<ListInfoData>>() {}.type
                )
            }
            if (mListDateTempResult == null) {
                mListDateResult.postValue(false)
            } else {
                // Appends only to an empty list: a second parse started before the first one
                // ended adds nothing.
                synchronized(mListDate) { if (mListDate.isEmpty()) mListDate.addAll(mListDateTempResult) }
                mListDateResult.postValue(true)
            }
        }
    }

    /**
     * Returns null when the asset can't be opened; the caller closes the reader through use.
     */
    private fun readJsonFile(mContext: Context, jsonName: String): InputStreamReader? {
        return try {
            val inputStream: InputStream = mContext.resources.assets.open(jsonName)
            InputStreamReader(inputStream)
        } catch (e: IOException) {
            null
        }
    }

    /**
     * The emptiness check takes no lock, so two calls made before the first parse ends can both
     * start a parse; the synchronized append keeps only one copy.
     */
    fun initData(mContext: Context) {
        if (mListDate.isEmpty()) {
            initJsonData(mContext)
        } else {
            mListDateResult.postValue(true)
        }
    }
}
