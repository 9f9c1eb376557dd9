package com.branevan.page18_tab1

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DataParseModel: ViewModel() {
    /**
     * True means the shared list now holds the parsed items. False means parsing gave nothing.
     */
    val mListDateResult by lazy {
        MutableLiveData<Boolean>()
    }

    private val gson = Gson()

    private fun initJsonData(mContext: Context): Job {
        // Parsing runs on the IO dispatcher, so results are reported with postValue instead of
        // setValue, which must be called on the main thread.
        return viewModelScope.launch(Dispatchers.IO) {
            val itemsListType = object : TypeToken<List<ListInfoData>>() {}.type
            // A missing asset gives no reader and an empty one gives null: both post false.
            val mData = readJsonFile(mContext, "tab1data.json")?.use { gson.fromJson<MutableList<ListInfoData>>(it, itemsListType) }
            if(mData == null){
                mListDateResult.postValue(false)
            }else{
                // A second parse started before the first one ended adds nothing.
                synchronized(mListDate) { if (mListDate.isEmpty()) mListDate.addAll(mData) }
                mListDateResult.postValue(true)
            }
        }
    }

    /**
     * Returns null when the asset cannot be opened.
     */
    private fun readJsonFile(mContext: Context, jsonName: String): InputStreamReader? {
        return try {
            val stream = mContext.resources.assets.open(jsonName)
            InputStreamReader(stream)
        } catch (exception: IOException) {
            null
        }
    }

    fun getListDate():List<ListInfoData>{
        return mListDate
    }

    /**
     * A list that is already filled is not parsed again. The observer is still told it is ready.
     */
    fun initData(mContext: Context){
        if(mListDate.isEmpty()){
            initJsonData(mContext)
        }else{
            mListDateResult.postValue(true)
        }
    }


    companion object{
        // Shared across model instances so the asset is parsed only once
        private var mListDate: MutableList<ListInfoData> = mutableListOf()
    }
}
