// Stand-in for the store billing library (de.selvivo.billing), which is not rebuilt here.
package de.selvivo.billing.billing_lib.data

/**
 * A subscription product's details; subscriptionPeriod is an ISO 8601 period ("P1M", "P3M", "P1Y").
 */
data class SubscriptionStatus(
    val productId: String = "",
    val description: String = "",
    val price: Double = 0.0,
    val currencyCode: String = "",
    val subscriptionPeriod: String = "",
    val formatedPrice: String = "",
    val pricePerMonth: String = ""
)
