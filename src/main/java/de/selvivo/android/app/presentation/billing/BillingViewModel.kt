/*
 * The repository and preferences are filled by AppComponent.inject, which must happen before
 * registerSubscription. The billing client is owned by this ViewModel, and its streams are exposed
 * unchanged, so observers read the client's own LiveData.
 */
package de.selvivo.android.app.presentation.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.selvivo.android.app.core.data.billing.TransactionReceipt
import de.selvivo.android.app.core.repository.billing.BillingDataSource
import de.selvivo.android.utils.AppSharedPreferences
import de.selvivo.billing.billing_lib.BillingClientLifecycle
import de.selvivo.billing.billing_lib.data.Receipt
import de.selvivo.billing.billing_lib.data.SubscriptionStatus
import javax.inject.Inject

/**
 * Passes the billing client's streams on and registers receipts with the server. A failed
 * registration stores its status code, then reports the receipt's productId through apiError.
 */
class BillingViewModel : ViewModel() {

    @Inject
    lateinit var repository: BillingDataSource

    @Inject
    lateinit var preferences: AppSharedPreferences

    /**
     * One client per ViewModel instance, so it survives configuration changes along with the
     * ViewModel.
     */
    private val billingClient = BillingClientLifecycle()

    val onBillingSetupFinished: LiveData<Boolean> = billingClient.billingSetupFinished
    val onReceiptsUpdated: LiveData<List<Receipt>> = billingClient.purchaseUpdateEvent
    val skuDetails: LiveData<Map<String, SubscriptionStatus>> = billingClient.getSkusWithSkuDetails()
    val errorStream: LiveData<Exception> = billingClient.errors
    val subscriptionOnServerUpdated = MutableLiveData<TransactionReceipt>()
    val apiError = MutableLiveData<String>()

    fun getBillingClientObsLifecycle(): BillingClientLifecycle = billingClient

    /**
     * A success publishes the server's receipt. A failure with no response stores 999
     * (NO_CONNECTION) before apiError fires, so observers can read the stored code when they
     * react.
     */
    fun registerSubscription(receipt: Receipt, accountUid: String?) {
        repository.registerSubscription(receipt, accountUid,
            { transaction -> subscriptionOnServerUpdated.value = transaction },
            { statusCode ->
                preferences.setFailedPaymentStatusCode(statusCode)
                apiError.value = receipt.productId
            })
    }
}
