package com.branevan.page18_tab2

/** One item of tab2data.json. */
data class ListInfoData(val title: String, val content: String)
