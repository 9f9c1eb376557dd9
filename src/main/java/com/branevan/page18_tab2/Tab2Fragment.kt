/*
 * Shows the shared list in a vertical RecyclerView and opens the detail screen for a tapped row.
 * initView builds the adapter around mShowListDate. initData asks the activity-scoped
 * DataParseModel to load, then copies listDate into that same list each time the flag turns true.
 */
package com.branevan.page18_tab2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branevan.page18_tab2.databinding.Fragment2TabBinding
import com.branevan.relaxbaseui.base.BaseFragment

class Tab2Fragment : BaseFragment<Fragment2TabBinding>(R.layout.fragment_2_tab) {

    private val viewModel: DataParseModel by lazy {
        getActivityScopeViewModel(DataParseModel::class.java)
    }

    private var mListAdapter: Tab2ListAdapter? = null
    private var mShowListDate = mutableListOf<ListInfoData>()

    override fun initData() {
        viewModel.initData(requireContext())
        viewModel.mListDateResult.observe(this) {
            if (!it) return@observe
            mShowListDate.clear()
            mShowListDate.addAll(viewModel.listDate)
            // If this runs before initView, the adapter is still null and the refresh is skipped,
            // but the rows are already in the list the adapter will wrap.
            mListAdapter?.notifyDataSetChanged()
        }
    }

    override fun initView() {
        binding.listView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mListAdapter = Tab2ListAdapter(mShowListDate)
        binding.listView.adapter = mListAdapter
        // The position indexes mShowListDate, which copies listDate in order, so the detail screen
        // can look up the row by it.
        mListAdapter?.setOnItemClickListener { _, _, position ->
            ListInfoActivity.start(requireContext(), position)
        }
    }
}
