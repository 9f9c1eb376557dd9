/*
 * Registers a NetworkChangeReceiver for connectivity broadcasts as soon as the process's
 * application is created; IndicatorTest finds it among the registered receivers.
 */
package com.branevan.page18

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import do_.do_.do_.do_.NetworkChangeReceiver

class Page18Application : Application() {
    override fun onCreate() {
        super.onCreate()
        // Reports a changed IP address to the indicator service.
        registerReceiver(NetworkChangeReceiver(this), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}
