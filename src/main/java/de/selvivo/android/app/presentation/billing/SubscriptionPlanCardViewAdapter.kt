/*
 * Shows a list of SubscriptionStatus entries as cards in a RecyclerView and reports a tapped card
 * to a listener supplied by the caller. onCreateViewHolder inflates the card layout, and the
 * holder looks up its four views once. onBindViewHolder then fills those views according to the
 * item's subscriptionPeriod. setData replaces the list and triggers a full rebind. The holder's
 * click handler reads the item back through getItem, so a click resolves against the list held at
 * that moment.
 */
package de.selvivo.android.app.presentation.billing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.selvivo.android.R
import de.selvivo.billing.billing_lib.data.SubscriptionStatus
import java.util.Locale

class SubscriptionPlanCardViewAdapter(
    private val context: Context,
    private var data: List<SubscriptionStatus>,
    var mItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<SubscriptionPlanCardViewAdapter.SubscriptionViewHolder>() {

    interface OnItemClickListener {
        /**
         * Receives the SubscriptionStatus found at the card's adapter position when the click
         * happens.
         */
        fun onItemClick(subscriptionPlan: SubscriptionStatus)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getItem(position: Int): SubscriptionStatus {
        return data[position]
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SubscriptionViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_cardview_subscription_plan, viewGroup, false)
        return SubscriptionViewHolder(v)
    }

    /**
     * Every matched branch builds the title from label_subscription_header with two format
     * arguments: the period's title string and formatedPrice, formatted with Locale.US.
     */
    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        val item = data[position]
        with(item) {
            // The keys are ISO 8601 duration codes for one month, three months and one year. Any
            // other subscriptionPeriod value matches no branch and changes no view.
            when (subscriptionPeriod) {
                "P1M" -> {
                    holder.bestSellerView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.grey
                        )
                    )
                    holder.bestSellerTextView.text = context.getString(R.string.label_flexible)
                    holder.bestSellerTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.raccoon_1000
                        )
                    )
                    // The monthly plan shows no per-month subtitle, so the description view is
                    // hidden instead of filled.
                    holder.description.visibility = View.GONE
                    holder.title.text = String.format(
                        Locale.US,
                        context.getString(R.string.label_subscription_header),
                        context.getString(R.string.title_subscription_monthly),
                        formatedPrice
                    )
                }
                "P3M" -> {
                    holder.bestSellerView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.grey
                        )
                    )
                    holder.bestSellerTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.raccoon_1000
                        )
                    )
                    // subtitle_subscription takes pricePerMonth as its only format argument; the
                    // yearly branch below fills the description the same way.
                    holder.description.text = String.format(
                        Locale.US,
                        context.getString(R.string.subtitle_subscription),
                        pricePerMonth
                    )
                    holder.bestSellerTextView.text = context.getString(R.string.title_best_value)
                    holder.title.text = String.format(
                        Locale.US,
                        context.getString(R.string.label_subscription_header),
                        context.getString(R.string.title_subscription_quarterly),
                        formatedPrice
                    )
                }
                "P1Y" -> {
                    // This branch sets only the three texts, not the badge background or text
                    // color.
                    holder.bestSellerTextView.text = context.getString(R.string.title_best_price)
                    holder.description.text =  String.format(
                        Locale.US,
                        context.getString(R.string.subtitle_subscription),
                        pricePerMonth
                    )
                    holder.title.text = String.format(
                        Locale.US,
                        context.getString(R.string.label_subscription_header),
                        context.getString(R.string.title_subscription_annually),
                        formatedPrice
                    )
                }
            }
        }
    }

    /**
     * Stores the given list reference and redraws every row; no per-item change notifications are
     * sent.
     */
    fun setData(data: List<SubscriptionStatus>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Declared inner so its click handler can reach the adapter's mItemClickListener and getItem.
     */
    inner class SubscriptionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var title: TextView
        var description: TextView
        var bestSellerView: FrameLayout
        val bestSellerTextView: TextView

        init {
            title = v.findViewById(R.id.title_text_view)
            description = v.findViewById(R.id.subtitle_text_view)
            bestSellerView = v.findViewById(R.id.best_seller_view)
            bestSellerTextView = v.findViewById(R.id.best_seller_text_view)

            (v as CardView).setPreventCornerOverlap(true)

            v.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is removed or a data change is
                // not yet laid out; the check skips such clicks instead of indexing the list with
                // -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(getItem(position))
                }
            }
        }
    }
}
