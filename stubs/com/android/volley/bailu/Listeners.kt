// The ad SDK's names for Volley's listener types, pointed at Volley's own.
package com.android.volley.bailu

typealias yushui<T> = com.android.volley.Response.Listener<T>

typealias lichun = com.android.volley.Response.ErrorListener
