/*
 * Registers store receipts and files support tickets by POSTing JSON to paths under the web
 * service base URL. Both go through post(), which sends an AuthRequest in a single attempt and
 * turns Volley's callbacks into the Kotlin handlers.
 */
package de.selvivo.android.app.core.repository.billing

import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import de.selvivo.android.SelvivoApplication
import de.selvivo.android.app.core.data.billing.TransactionReceipt
import de.selvivo.android.config.WSConfig
import de.selvivo.android.service.api.AuthRequest
import de.selvivo.billing.billing_lib.data.Receipt
import org.json.JSONObject

/**
 * Sends through the application's request queue, taken when the first request is made.
 */
class BillingRepository : BillingDataSource {

    /**
     * Resolved on first use, so the application's component must exist by the first request, not
     * when the repository is built.
     */
    private val requestQueue: RequestQueue by lazy {
        SelvivoApplication.getInstance().component().requestQueue()
    }

    override fun registerSubscription(
        receipt: Receipt,
        accountUid: String?,
        successHandler: (TransactionReceipt) -> Unit,
        failureHandler: (Int) -> Unit
    ) {
        // JSONObject.put with a null value removes the key, so a null accountUid leaves accountUid
        // out of the body.
        val body = JSONObject()
            .put("orderId", receipt.orderId)
            .put("productId", receipt.productId)
            .put("purchaseToken", receipt.purchaseToken)
            .put("accountUid", accountUid)
        // The response is parsed into TransactionReceipt with Gson. A timeout or lost connection
        // has no networkResponse and maps to NO_CONNECTION (999); a server reply such as 409
        // passes its own code.
        post("subscriptions", body,
            { response -> successHandler.invoke(Gson().fromJson(response.toString(), TransactionReceipt::class.java)) },
            { error -> failureHandler.invoke(error.networkResponse?.statusCode ?: BillingDataSource.NO_CONNECTION) })
    }

    override fun createZendeskTicketForFailedPurchase(orderId: String, productId: String, statusCode: Int) {
        val body = JSONObject()
            .put("orderId", orderId)
            .put("productId", productId)
            .put("statusCode", statusCode)
        // Success is ignored and failure is only logged, so a ticket that cannot be created is
        // dropped without retry.
        post("support-tickets", body, {}, { error -> Log.e(TAG, "Support ticket not created", error) })
    }

    private fun post(path: String, body: JSONObject, onResponse: (JSONObject) -> Unit, onError: (VolleyError) -> Unit) {
        val request = AuthRequest(Request.Method.POST,
            WSConfig.getApiRequestUriForPlatformBy(SelvivoApplication.getInstance(), path),
            body,
            Response.Listener<JSONObject> { response -> onResponse.invoke(response) },
            Response.ErrorListener { error -> onError.invoke(error) })
        request.setShouldCache(false)
        // AuthRequest's policy turns a 401 into an error without its status; the failure handler needs it.
        request.retryPolicy = DefaultRetryPolicy(10000, 0, 1f)
        requestQueue.add(request)
    }

    companion object {
        private const val TAG = "BillingRepository"
    }
}
