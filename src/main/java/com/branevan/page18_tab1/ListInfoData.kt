package com.branevan.page18_tab1

/** One item of tab1data.json. */
data class ListInfoData(val title: String, val content: String)
