package com.branevan.page18_tab2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.branevan.page18_tab2.databinding.Activity2ListInfoLayoutBinding
import com.branevan.relaxbaseui.base.BaseActivity

class ListInfoActivity :
    BaseActivity<Activity2ListInfoLayoutBinding>(R.layout.activity2_list_info_layout) {

    private val viewModel: DataParseModel by lazy {
        getActivityScopeViewModel(DataParseModel::class.java)
    }

    companion object {
        fun start(context: Context, position: Int) {
            val intent = Intent(context, ListInfoActivity::class.java)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The navigation bar is hidden for this whole screen.
        BarUtils.setNavBarVisibility(this, false)
        val position = intent.getIntExtra("position", 0)
        binding.pageBack.setOnClickListener {
            finish()
        }
        // The position is an index into the shared list, so it must match the order the list was
        // shown in; a list that is empty, as after the process died, closes the screen.
        val data = viewModel.listDate.getOrNull(position) ?: return finish()
        binding.contextText.text = data.content
        binding.title.text = data.title
    }
}
