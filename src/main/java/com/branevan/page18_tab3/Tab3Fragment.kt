/*
 * Shows the model's titles in a list and the chosen entry's title and content beside it. initData
 * asks the activity-scoped DataParseModel to load and observes its result. initView builds the
 * adapter on mShowListDate, which the observer refills, and a row click marks that row and shows
 * its entry.
 */
package com.branevan.page18_tab3

import androidx.recyclerview.widget.LinearLayoutManager
import com.branevan.page18_tab3.databinding.Fragment3TabBinding
import com.branevan.relaxbaseui.base.BaseFragment

class Tab3Fragment : BaseFragment<Fragment3TabBinding>(R.layout.fragment_3_tab) {

    private var mListAdapter: Tab3ListAdapter? = null

    private val viewModel by lazy {
        getActivityScopeViewModel(DataParseModel::class.java)
    }

    private var mShowListDate = mutableListOf<ListInfoData>()

    override fun initView() {
        binding.listView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mListAdapter = Tab3ListAdapter(mShowListDate)
        binding.listView.adapter = mListAdapter

        mListAdapter?.setOnItemClickListener { _, _, position ->
            mListAdapter?.setSelectPosition(position)
            binding.contentText.text = viewModel.getListDate()[position].content
            binding.contentTitle.text = viewModel.getListDate()[position].title
            mListAdapter?.notifyDataSetChanged()
        }
    }

    override fun initData() {
        viewModel.initData(requireContext())
        viewModel.mListDateResult.observe(this) {
            if (it) {
                // The list is cleared and refilled in place because the adapter keeps this same
                // list object; a new list would not reach it.
                mShowListDate.clear()
                mShowListDate.addAll(viewModel.getListDate())
                binding.contentText.text = viewModel.getListDate()[0].content
                binding.contentTitle.text = viewModel.getListDate()[0].title
                mListAdapter?.notifyDataSetChanged()
            }
        }
    }

}
