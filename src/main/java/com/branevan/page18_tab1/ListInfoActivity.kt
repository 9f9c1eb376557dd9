package com.branevan.page18_tab1

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.branevan.page18_tab1.databinding.ActivityListInfoLayoutBinding
import com.branevan.relaxbaseui.base.BaseActivity

class ListInfoActivity: BaseActivity<ActivityListInfoLayoutBinding>(R.layout.activity_list_info_layout) {

    /**
     * This activity has its own model instance. The data still arrives because the list lives in
     * the companion object.
     */
    private val viewModel: DataParseModel by lazy {
        getActivityScopeViewModel(DataParseModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setNavBarVisibility(this,false)
        val mPosition = intent.getIntExtra("position",0)
        binding.pageBack.setOnClickListener {
            finish()
        }
        // The position is read straight from the shared list filled by DataParseModel. A list
        // that is empty, as after the process was killed, closes the screen.
        val infoData = viewModel.getListDate().getOrNull(mPosition) ?: return finish()
        binding.contextText.text = infoData.content
        binding.title.text = infoData.title
    }

    companion object{
        /**
         * The position is the index of the tapped grid cell, which matches the index in the shared
         * list.
         */
        fun start(context: Context,position: Int){
            val intent = Intent(context,ListInfoActivity::class.java)
            intent.putExtra("position",position)
            context.startActivity(intent)
        }
    }
}
