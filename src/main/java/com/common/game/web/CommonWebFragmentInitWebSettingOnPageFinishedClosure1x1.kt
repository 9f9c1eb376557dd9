/*
 * Callable suspend object that takes the fragment's launcher loading view out of sight; the passed
 * coroutine scope goes unused.
 */
package com.common.game.web

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * 隐藏启动页
 */
internal class CommonWebFragmentInitWebSettingOnPageFinishedClosure1x1(
    private val fragment: CommonWebFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when mLauncherLoading is null; GONE, unlike INVISIBLE, also frees its
        // layout space.
        fragment.mLauncherLoading?.visibility = View.GONE
    }
}
