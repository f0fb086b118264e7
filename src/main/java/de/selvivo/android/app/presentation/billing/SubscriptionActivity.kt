package de.selvivo.android.app.presentation.billing

import android.os.Bundle
import de.selvivo.android.SelvivoApplication
import de.selvivo.android.ui.RequestedOrientationActivity
import de.selvivo.android.utils.AppSharedPreferences
import javax.inject.Inject

/**
 * Hosts SubscriptionFragment, which sets this activity's result and finishes it after a purchase.
 */
class SubscriptionActivity : RequestedOrientationActivity() {

    @Inject
    lateinit var preferences: AppSharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (applicationContext as SelvivoApplication).component().inject(this)
        // The store's product ids, which SubscriptionFragment.getSkus() reads from the preferences.
        for (period in listOf("1month", "3months", "12months"))
            preferences.writePreference("subscription_medicineflat_$period", "medicineflat_$period")
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SubscriptionFragment())
                .commit()
        }
    }
}
