// Stand-in for the store billing library (de.selvivo.billing), which is not rebuilt here.
package de.selvivo.billing.billing_lib

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParser
import de.selvivo.billing.billing_lib.data.Receipt
import de.selvivo.billing.billing_lib.data.SubscriptionStatus
import de.selvivo.billing.exceptions.UserCancelled

/**
 * The billing client, answering as a store where the user has bought nothing: restoring gives an
 * empty list and a purchase flow ends in UserCancelled. Product details come from the "products"
 * of products.json beside this package. Only test code fills [purchases], which makes the store
 * answer paid.
 */
class BillingClientLifecycle : DefaultLifecycleObserver {

    val billingSetupFinished = MutableLiveData<Boolean>()
    val purchaseUpdateEvent = MutableLiveData<List<Receipt>>()
    val errors = MutableLiveData<Exception>()
    private val skusWithSkuDetails = MutableLiveData<Map<String, SubscriptionStatus>>()
    private val restored = MutableLiveData<List<Receipt>>()

    override fun onCreate(owner: LifecycleOwner) {
        billingSetupFinished.value = true
    }

    fun querySkuDetails(skus: List<String>, isInApp: Boolean) {
        val products = javaClass.getResourceAsStream(PRODUCTS)!!.reader().use {
            Gson().fromJson(JsonParser.parseReader(it).asJsonObject["products"], Array<SubscriptionStatus>::class.java)
        }
        skusWithSkuDetails.postValue(products.filter { it.productId in skus }.associateBy { it.productId })
    }

    fun getSkusWithSkuDetails(): LiveData<Map<String, SubscriptionStatus>> = skusWithSkuDetails

    fun queryPurchaseHistoryAsync(isInApp: Boolean) {
        restored.postValue(purchases.toList())
    }

    fun restoredPurchases(): LiveData<List<Receipt>> = restored

    fun launchBillingFlow(activity: Activity, productId: String, accountId: String?) {
        val bought = purchases.filter { it.productId == productId }
        if (bought.isEmpty()) errors.postValue(UserCancelled()) else purchaseUpdateEvent.postValue(bought)
    }

    companion object {
        private const val PRODUCTS = "/de/selvivo/billing/products.json"

        /** The store's purchases: empty (unpaid) unless a test adds receipts. */
        @JvmField
        val purchases = mutableListOf<Receipt>()
    }
}
