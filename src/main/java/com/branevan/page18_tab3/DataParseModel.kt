package com.branevan.page18_tab3

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The list lives in the companion object, so it is shared by every instance of this model and
 * survives the model being cleared. initData reads the asset only while the list is still empty.
 */
class DataParseModel : ViewModel() {

    val mListDateResult by lazy { MutableLiveData<Boolean>() }

    companion object {
        private var mListDate = mutableListOf<ListInfoData>()
    }

    fun getListDate(): List<ListInfoData> {
        return mListDate
    }

    private val gson = Gson()

    private fun initJsonData(mContext: Context) = viewModelScope.launch(Dispatchers.IO) {
        // A missing asset gives no reader and an empty one makes gson return null: both take the
        // null branch below.
        val listData: MutableList<ListInfoData>? = readJsonFile(mContext, "tab3data.json")?.use {
            gson.fromJson<MutableList<ListInfoData>>(
                it,
                object : TypeToken<MutableList<ListInfoData>>() {}.type
            )
        }

        if (listData == null) {
            mListDateResult.postValue(false)
            return@launch
        }
        // Two initData calls made before the first parse finishes each load the file; only the
        // first fills the list.
        synchronized(mListDate) { if (mListDate.isEmpty()) mListDate.addAll(listData) }
        mListDateResult.postValue(true)
    }

    private fun readJsonFile(mContext: Context, jsonName: String): InputStreamReader? {
        val assetManager = mContext.resources.assets
        try {
            val inputStream: InputStream = assetManager.open(jsonName)
            return InputStreamReader(inputStream)
        } catch (e: IOException) {
        }

        return null
    }

    /**
     * When the list is already filled, a result of true is posted straight away, so observers are
     * updated the same way as after a fresh parse.
     */
    fun initData(mContext: Context) {
        if (mListDate.isEmpty()) {
            initJsonData(mContext)
            return
        }

        mListDateResult.postValue(true)
    }
}
