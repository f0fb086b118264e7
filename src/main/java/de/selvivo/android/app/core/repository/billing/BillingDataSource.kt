package de.selvivo.android.app.core.repository.billing

import de.selvivo.android.app.core.data.billing.TransactionReceipt
import de.selvivo.billing.billing_lib.data.Receipt

interface BillingDataSource {
    /**
     * The failure handler gets the server's status code, or NO_CONNECTION when no response came.
     */
    fun registerSubscription(
        receipt: Receipt,
        accountUid: String?,
        successHandler: (TransactionReceipt) -> Unit,
        failureHandler: (Int) -> Unit
    )

    fun createZendeskTicketForFailedPurchase(orderId: String, productId: String, statusCode: Int)

    companion object {
        const val NO_CONNECTION = 999
    }
}
