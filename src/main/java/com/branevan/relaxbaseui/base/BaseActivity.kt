/*
 * Gives activities a binding built by reflection from their first type argument. onCreate sets the
 * layout, takes the layout's root view, binds it and only then calls initView. BaseFragment uses
 * the same bindView.
 */
package com.branevan.relaxbaseui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * Sets the layout, makes [binding] from it and hands over to [initView].
 */
abstract class BaseActivity<VB : Any>(@LayoutRes private val layoutId: Int) : AppCompatActivity() {

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // setContentView inflates into the android.R.id.content frame, so child 0 of that frame is
        // the layout's root view.
        binding = bindView(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * The ViewModel is scoped to this activity: the same class returns the same instance until the
     * activity finishes.
     */
    fun <VM : ViewModel> getActivityScopeViewModel(modelClass: Class<VM>): VM =
        ViewModelProvider(this).get(modelClass)
}

/**
 * Binds [root] with the static `bind(View)` of the binding class that the subclass gives as its
 * first type argument.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB> Any.bindView(root: View): VB {
    // genericSuperclass is the direct superclass as the subclass wrote it, e.g.
    // BaseActivity<ActivityListInfoLayoutBinding>. The binding type must therefore be given by the
    // class that extends BaseActivity or BaseFragment directly.
    val type = javaClass.genericSuperclass as ParameterizedType
    val bindingClass = type.actualTypeArguments[0] as Class<*>
    // invoke with a null receiver calls bind statically, which is why each binding's companion
    // marks bind @JvmStatic.
    return bindingClass.getMethod("bind", View::class.java).invoke(null, root) as VB
}
