// Stand-in for the store billing library (de.selvivo.billing), which is not rebuilt here.
package de.selvivo.billing.billing_lib.data

/**
 * A purchase as the store reports it.
 */
data class Receipt(
    val accountId: String? = null,
    val productId: String = "",
    val orderId: String = "",
    val purchaseToken: String = ""
)
