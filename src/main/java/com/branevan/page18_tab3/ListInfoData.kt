package com.branevan.page18_tab3

/** One item of tab3data.json. */
data class ListInfoData(val title: String, val content: String)
