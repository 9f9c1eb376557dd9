/*
 * Binds each ListInfoData row to its title and to one of five backgrounds chosen by adapter
 * position.
 */
package com.branevan.page18_tab2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class Tab2ListAdapter(dateList: MutableList<ListInfoData>) :
    BaseQuickAdapter<ListInfoData, BaseViewHolder>(R.layout.item2_list_info_view_layout, dateList) {

    /**
     * Order matters: index 3 shows item_bg_5 and index 4 shows item_bg_4.
     */
    private val itemBgs = arrayOf(
        R.mipmap.item_bg_1,
        R.mipmap.item_bg_2,
        R.mipmap.item_bg_3,
        R.mipmap.item_bg_5,
        R.mipmap.item_bg_4
    )

    override fun convert(holder: BaseViewHolder, item: ListInfoData) {
        val realPosition = holder.absoluteAdapterPosition
        // positions past the last background reuse the last one
        val bgIndex = if (realPosition >= itemBgs.size) itemBgs.lastIndex else realPosition
        // For example, position 2 shows item_bg_3, while position 5 and every later position show
        // item_bg_4.
        holder.setBackgroundResource(R.id.image, itemBgs[bgIndex])
        holder.setText(R.id.title, item.title)
    }
}
