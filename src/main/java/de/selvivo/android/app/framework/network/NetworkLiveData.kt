/*
 * Every init publishes the state of the active network. The first init also registers a
 * default-network callback that posts true or false as networks come and go.
 */
package de.selvivo.android.app.framework.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * Whether the device has a network connection. The system callback is registered on the first init.
 */
object NetworkLiveData : LiveData<Boolean>() {

    private var registered = false

    fun init(context: Context) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        postValue(manager.activeNetworkInfo?.isConnected == true)
        // The flag keeps the callback registered once for the process; later calls only refresh
        // the value.
        if (registered) return
        registered = true
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = postValue(true)
            override fun onLost(network: Network) = postValue(false)
        })
    }
}
