/*
 * Binds each entry's title to a row and highlights the row whose index was last passed to
 * setSelectPosition, starting with row 0.
 */
package com.branevan.page18_tab3

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class Tab3ListAdapter(dateList: MutableList<ListInfoData>) :
    BaseQuickAdapter<ListInfoData, BaseViewHolder>(
        R.layout.item3_list_info_view_layout,
        dateList
    ) {

    private var position = 0

    fun setSelectPosition(position: Int) {
        this.position = position
    }

    override fun convert(holder: BaseViewHolder, item: ListInfoData) {
        // Every row is first reset to a transparent image and a grey title, because rows are
        // reused and may still carry the highlight.
        holder.setBackgroundResource(R.id.image, R.color.transparent)
        holder.setText(R.id.title, item.title)
        holder.setTextColor(R.id.title, Color.parseColor("#999999"))

        // When row 0 is selected it gets item3_bg_1, and any other selected row gets item3_bg_2;
        // for example, selection 3 gives row 3 bg_2 while row 0 stays transparent.
        when (position) {
            0 -> {
                if (holder.absoluteAdapterPosition == 0) {
                    holder.setBackgroundResource(R.id.image, R.mipmap.item3_bg_1)
                }
            }

            else -> {
                if (holder.absoluteAdapterPosition == position) {
                    holder.setBackgroundResource(R.id.image, R.mipmap.item3_bg_2)
                }
            }
        }

        if (holder.absoluteAdapterPosition == position) {
            holder.setTextColor(R.id.title, Color.WHITE)
        }
    }
}
