package de.selvivo.android.app.core.data.billing

/**
 * The server's answer to a registered subscription.
 */
data class TransactionReceipt(
    val productId: String = "",
    val transactionId: Int = 0
)
