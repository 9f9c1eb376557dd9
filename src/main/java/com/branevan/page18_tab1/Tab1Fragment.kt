/*
 * Shows the shared list as a four-column grid and opens the detail screen for a tapped cell. Each
 * true result from the model copies its list into mShowListDate, the list handed to the adapter,
 * then redraws the grid. A false result leaves the grid as it is.
 */
package com.branevan.page18_tab1

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.branevan.page18_tab1.databinding.Fragment1TabBinding
import com.branevan.relaxbaseui.base.BaseFragment

class Tab1Fragment : BaseFragment<Fragment1TabBinding>(R.layout.fragment_1_tab) {

    private var mListAdapter:Tab1ListAdapter? = null

    private val viewModel: DataParseModel by lazy {
        getActivityScopeViewModel(DataParseModel::class.java)
    }

    override fun initData() {
        viewModel.initData(requireContext())
        viewModel.mListDateResult.observe(this,{ result ->
            if (!result)return@observe
            // Clearing first keeps a repeated true result from adding the same items twice.
            mShowListDate.clear()
            mShowListDate.addAll(viewModel.getListDate())
            mListAdapter?.notifyDataSetChanged()
        })
    }

    override fun initView() {
        binding.listView.layoutManager = GridLayoutManager(requireContext(),4)
        mListAdapter = Tab1ListAdapter(mShowListDate)
        binding.listView.adapter = mListAdapter
        mListAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The grid position equals the index in the shared list, since the copy keeps its
                // order.
                ListInfoActivity.start(requireContext(),position)
            }
        })
    }


    private var mShowListDate: MutableList<ListInfoData> = mutableListOf()

}
