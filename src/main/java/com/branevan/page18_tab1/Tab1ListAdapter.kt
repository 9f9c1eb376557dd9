/*
 * Fills each grid cell with only its item's title; the content field is shown on the detail screen
 * instead.
 */
package com.branevan.page18_tab1

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class Tab1ListAdapter(dateList: MutableList<ListInfoData>): BaseQuickAdapter<ListInfoData,BaseViewHolder>(R.layout.item_list_info_view_layout,dateList){
    override fun convert(holder: BaseViewHolder, item: ListInfoData){
        holder.setText(R.id.title,item.title)
    }

}
