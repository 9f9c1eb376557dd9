/*
 * Fragment(layoutId) inflates the layout. binding is assigned in onViewCreated, once the view
 * exists, and initView then initData run after it, in that order.
 */
package com.branevan.relaxbaseui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Inflates the layout, makes [binding] from it once the view exists, then calls [initView] and
 * [initData].
 */
abstract class BaseFragment<VB : Any>(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    lateinit var binding: VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view doesn't exist before onViewCreated, and binding is assigned again each time a
        // new view is created.
        binding = bindView(view)
        initView()
        initData()
    }

    abstract fun initView()

    abstract fun initData()

    /**
     * The ViewModel is scoped to the host activity, so fragments of one activity share one
     * instance per class. requireActivity throws when the fragment is not attached.
     */
    fun <VM : ViewModel> getActivityScopeViewModel(modelClass: Class<VM>): VM =
        ViewModelProvider(requireActivity()).get(modelClass)
}
