/*
 * Runs the subscription purchase screen: it lists the plans the billing client returns, starts a
 * purchase when a plan card is tapped, and sends each receipt for the current user to the view
 * model for server registration. Fields are injected in onCreateView, and onViewCreated then binds
 * the view model, attaches the billing client to the fragment lifecycle, registers LiveData
 * observers and click listeners, and requests products in that order. A spinner is shown while a
 * step is pending and hidden whenever an observer fires. A server-confirmed receipt leads to
 * tracking, a success dialog and finishing the host activity with RESULT_OK. Failed verification
 * leads to retry or support dialogs chosen by a stored status code and a stored retry count.
 */
package de.selvivo.android.app.presentation.billing

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

import de.selvivo.android.SelvivoApplication
import de.selvivo.android.ModuleMediator
import de.selvivo.android.R
import de.selvivo.android.app.core.data.billing.TransactionReceipt
import de.selvivo.android.module.settings.WebViewActivity
import de.selvivo.android.ui.BaseAppFragment
import de.selvivo.android.utils.AppSharedPreferences
import de.selvivo.android.utils.CalculationUtils
import de.selvivo.android.utils.FirebaseAnalyticsTracker
import de.selvivo.android.utils.IntentsHelper
import de.selvivo.billing.billing_lib.data.Receipt
import de.selvivo.billing.billing_lib.data.SubscriptionStatus
import de.selvivo.billing.exceptions.BillingUnavailable
import de.selvivo.billing.exceptions.ClientClosed
import de.selvivo.billing.exceptions.DisconnectedFromGooglePlay
import de.selvivo.billing.exceptions.FeatureNotSupported
import de.selvivo.billing.exceptions.InAppItemAlreadyOwned
import de.selvivo.billing.exceptions.UserCancelled

import javax.inject.Inject
import javax.inject.Named

class SubscriptionFragment : BaseAppFragment() {

    //******************************* Properties *********************************************

    var subscriptionPlans = ArrayList<SubscriptionStatus>()

    /**
     * Product id of the last tapped plan; errorStream dialogs are only shown once this differs
     * from its initial value.
     */
    var selectedPlan = ""

    private lateinit var billingViewModel: BillingViewModel

    @Inject
    lateinit var application: SelvivoApplication

    @Inject
    lateinit var preferences: AppSharedPreferences

    @Inject
    lateinit var tracker: FirebaseAnalyticsTracker

    @Inject
    @Named ("b2b")
    lateinit var moduleMediator: ModuleMediator

    //******************************* Override Methods *********************************************
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_subsription, container, false)
        (context?.applicationContext as SelvivoApplication).component().inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment and injected separately, since the provider
        // builds it without the app component.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java).apply {
            (context?.applicationContext as SelvivoApplication).component().inject(this)
        }
        // Lets the billing client object react to this fragment's lifecycle events; it must be
        // added before any query goes through it.
        lifecycle.addObserver(billingViewModel.getBillingClientObsLifecycle())
        attachObserver()
        addOnClickListeners()
        // Runs last so the plan list and setup observer are bound after the other observers and
        // listeners.
        displayProducts()
    }

    /**
     * Registers an observer on each call; the spinner stays visible while setup has not finished
     * and product details are queried as soon as it reports true.
     */
    fun onBillingSetupFinished(isInApp: Boolean) {
        billingViewModel.onBillingSetupFinished.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(it: Boolean) {
                showLoadingDialog(!it)
                if (it) {
                    // The isInApp flag is passed through to the query; displayProducts uses false.
                    billingViewModel.getBillingClientObsLifecycle().querySkuDetails(getSkus(), isInApp)
                }
            }
        })
    }

    /**
     * Reads the three product ids from preferences in monthly, quarterly, yearly order; a missing
     * key gives the default value in its slot.
     */
    fun getSkus(): ArrayList<String> {
        val monthly = preferences.getString("subscription_medicineflat_1month", "")
        val yearly = preferences.getString("subscription_medicineflat_12months", "")
        val quarterly = preferences.getString("subscription_medicineflat_3months", "")
        return arrayListOf(monthly,quarterly,yearly)
    }


    fun displayProducts(){
        onBillingSetupFinished(false)
        // The adapter holds subscriptionPlans itself, so later in-place updates followed by
        // setData refresh the same list.
        val adapter = SubscriptionPlanCardViewAdapter(requireContext(), subscriptionPlans,
            object : SubscriptionPlanCardViewAdapter.OnItemClickListener {
                override fun onItemClick(subscriptionPlan: SubscriptionStatus) {
                    selectedPlan = subscriptionPlan.productId
                    // Remembering the id lets the error observer know that a purchase was
                    // attempted from this screen.
                    launchPurchaseFlowFor(selectedPlan)
                }
            })
        requireView().findViewById<RecyclerView>(R.id.plans_recycler).adapter = adapter

        billingViewModel.getBillingClientObsLifecycle()
            .getSkusWithSkuDetails().observe(viewLifecycleOwner, Observer { skusWithSkuDetails ->
                // Keep the offered plans ordered by their price
                subscriptionPlans.clear()
                // Sorts ascending by price, for example prices 49.99, 9.99 and 24.99 are shown as
                // 9.99, 24.99, 49.99; a null map leaves the list empty.
                skusWithSkuDetails?.values?.sortedBy { priceOf(it) }?.let { subscriptionPlans.addAll(it) }
                adapter.setData(subscriptionPlans)
            })
    }

    /**
     * Sort key used by displayProducts; it returns the plan's price unchanged.
     */
    fun priceOf(p: SubscriptionStatus): Double {
        return p.price
    }

    /**
     * Extension that is true when the receipt carries the given product id.
     */
    fun Receipt.equalProductId(productId: String): Boolean {
        return productId == this.productId
    }

    fun addOnClickListeners() {
        view?.findViewById<TextView>(R.id.view_organization_mail_address)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // Opens an external mail app addressed to the organisation address from resources.
                IntentsHelper.openExternalEmailApplication(
                    context,
                    resources.getString(R.string.label_organization_mail_address)
                )
            }
        })

        view?.findViewById<TextView>(R.id.terms_of_use_text_view)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val label: String = getString(R.string.company_term_of_use)
                // The page path comes from a string resource, so the link can vary by locale.
                val url = "https://www.selvivo.de/$label"
                startActivity(
                    WebViewActivity.createIntent(
                        activity,
                        url,
                        getString(R.string.app_name), R.drawable.ic_close_black_24dp
                    )
                )
            }
        })

        view?.findViewById<TextView>(R.id.privacy_policy_text_view)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val label: String = getString(R.string.company_data_privacy)
                val url = "https://www.selvivo.de/$label"
                startActivity(
                    WebViewActivity.createIntent(
                        activity,
                        url,
                        getString(R.string.app_name), R.drawable.ic_close_black_24dp
                    )
                )
            }
        })

        view?.findViewById<ImageView>(R.id.arrow_down_image_view)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Animates the ScrollView's scrollY from its current value to the top offset of
                // bottom_container over DURATION_SCROLL_ANIMATION milliseconds.
                ObjectAnimator.ofInt(view?.findViewById<ScrollView>(R.id.scroll_view),
                    "scrollY",
                    view?.findViewById<LinearLayout>(R.id.bottom_container)?.y!!.toInt()).setDuration(DURATION_SCROLL_ANIMATION).start()
            }
        })

        view?.findViewById<TextView>(R.id.restore_purchases)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // The spinner stays up until the restoredPurchases observer fires and hides it.
                showLoadingDialog(true)
                billingViewModel.getBillingClientObsLifecycle().queryPurchaseHistoryAsync(false)
            }
        })
    }

    private fun attachObserver(){
        // Handles new purchase receipts: only receipts whose accountId matches the signed-in user
        // are registered, and each match turns the spinner back on while its server registration
        // is pending.
        billingViewModel.onReceiptsUpdated.observe(viewLifecycleOwner, object: Observer<List<Receipt>> {
            override fun onChanged(it: List<Receipt>?) {
                showLoadingDialog(false)
                it?.forEach { receipt ->
                    if (receipt.accountId == preferences.userUid) {
                        showLoadingDialog(true)
                        registerPurchases(receipt)
                    }
                }
            }
        })
         billingViewModel.getBillingClientObsLifecycle().restoredPurchases().observe(viewLifecycleOwner, object: Observer<List<Receipt>?> {
             override fun onChanged(it: List<Receipt>?) {
                 // Tracks whether any restored receipt belonged to this user, to decide if the
                 // no-purchases dialog is needed.
                 var didHandleRestore = false
                 showLoadingDialog(false)
                 it?.forEach { receipt ->
                     if (receipt.accountId == preferences.userUid) {
                         showLoadingDialog(true)
                         registerPurchases(receipt)
                         didHandleRestore = true
                     }
                 }
                 // The dialog appears when the list is empty or when every receipt belongs to
                 // another account; a null list shows nothing.
                 if (it != null && (it.isEmpty() || !didHandleRestore)) {
                     showNoPurchasesDialog()
                 }
             }
         })

        // Fires when the server has registered a purchase; the product is looked up in the cached
        // sku details, and if no detail matches, only the spinner is hidden.
        billingViewModel.subscriptionOnServerUpdated.observe(
            viewLifecycleOwner,
            object : Observer<TransactionReceipt> {
                override fun onChanged(data: TransactionReceipt?) {
                    showLoadingDialog(false)
                    billingViewModel.skuDetails.value?.values?.firstOrNull() {
                        it.productId == data?.productId
                    }?.let { productDetails ->
                        preferences.setPurchasesSubscriptionPerUser(productDetails.productId)
                        preferences.writePreference("has_successful_payment", true)
                        tracker.setUserPropertySubscribed(hasSubscription = true)
                        trackSuccessfulPayment(
                            data?.transactionId!!,
                            productDetails.description,
                            data.productId,
                            productDetails.price.toString(),
                            productDetails.currencyCode
                        )
                        showSuccessfulPaymentNotification()
                    }

                }
            }
        )

        // The error value is compared with receipt product ids, so it must carry the id of the
        // product whose verification failed; unmatched values only hide the spinner.
        billingViewModel.apiError.observe(
            viewLifecycleOwner,
            object: Observer<String> {
                override fun onChanged(it: String) {
                    showLoadingDialog(false)
                    billingViewModel.onReceiptsUpdated.value?.firstOrNull { receipt ->
                        receipt.productId == it
                    }?.let { receipt ->
                        showServerPurchaseVerificationFailedMessage(receipt.productId, receipt.orderId)
                    }
                }
            }
        )

        // Receives billing client failures; an exception mapped to null by
        // convertErrorToHumanReadable shows no dialog.
        billingViewModel.errorStream.observe(viewLifecycleOwner, object: Observer<Exception> {
            override fun onChanged(it: Exception) {
                showLoadingDialog(false)
                if (selectedPlan != "") {
                    convertErrorToHumanReadable(it)?.let { error ->
                        AlertDialog.Builder(requireContext()).setTitle(error.title)
                            .setMessage(error.content)
                            .setPositiveButton(R.string.response_ok, DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            })
                            .show()
                    }
                }
            }
        })
    }

    private fun showNoPurchasesDialog() {
        // Shown after a restore that found no receipt for the current user.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_restore_purchases)
            .setMessage(R.string.message_restore_purchases)
            .setPositiveButton(R.string.response_ok, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })
            .show()
    }

    /**
     * Resetting the retry count here gives every freshly received receipt a new retry budget;
     * retryPurchase skips this reset so the count can grow across retries.
     */
    private fun registerPurchases(purchase: Receipt) {
        preferences.setFailedPaymentRetryCount(0)
        val accountUid = preferences.userUid
        // Registration finishes asynchronously and reports through subscriptionOnServerUpdated or
        // apiError.
        billingViewModel.registerSubscription(purchase, accountUid)
        application.trackEvent(
            "Payment",
            "Google In App Billing Request",
            "Purchase successful"
        )
    }

    /**
     * Re-sends the stored receipt for the product to the server without resetting the retry count;
     * if no receipt matches, the spinner stays visible.
     */
    fun retryPurchase(productId: String) {
        showLoadingDialog(true)
        billingViewModel.onReceiptsUpdated.value?.firstOrNull {
            it.productId == productId
        }?.let {
            val accountUid = preferences.userUid
            billingViewModel.registerSubscription(it, accountUid)
        }

    }


     //******************************* Custom methods *********************************************

    // Display/hide the loading dialog.
    private fun showLoadingDialog(show: Boolean) {
        // Does nothing when the view is gone or the layout has no progress bar, so it is harmless
        // to call after the view is destroyed.
        view?.findViewById<ProgressBar>(R.id.progressBar)?.let { progressBar ->
            // Enable loading dialog behaviour only if it is available
            if (show) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
        }
    }

     /**
      * Only exceptions thrown synchronously while starting the flow are caught here and shown as a
      * toast; failures reported later by the billing client arrive through errorStream.
      */
     fun launchPurchaseFlowFor(productId: String) {
        var errorMessage: String? = null

        try {
            application.trackEvent(
                "Payment",
                "Google In App Billing Request",
                "Purchase Request sent")

            billingViewModel.getBillingClientObsLifecycle().launchBillingFlow(
                requireActivity(),
                productId,
                preferences.userUid
            )


        } catch (e: Exception) {
            Log.e(TAG, "Exception occur while purchase process.", e)
            errorMessage = getString(R.string.payment_billing_unavailable)
        }

        // errorMessage is only set in the catch block, so a toast is shown only when launching
        // threw.
        if (errorMessage != null && errorMessage.isNotEmpty()) {
            uiMessagesHandler.showToastMessage(activity, errorMessage)
        }

    }

    /**
     * Reports a confirmed payment to the app's transaction and item tracking and to Adjust, all
     * using the same gross price and currency.
     */
    private fun trackSuccessfulPayment(
        transactionId: Int,
        title: String,
        productId: String,
        price: String,
        currency: String
    ) {
        val grossPrice = price.toDouble()
        // Tax is the gross price minus the gross divided by 1.19, rounded to two places; for
        // example 11.90 gives 11.90 minus 10.00, so 1.90.
        val tax: Double = CalculationUtils().roundNumber((grossPrice - grossPrice / 1.19), 2)

        application.trackTransaction(
            transactionId, "Google In App Product", grossPrice, tax, 0.0, currency
        )
        // The item is recorded with quantity 1 and the full gross price.
        application.trackItem(
            transactionId,
            title,
            productId,
            "",
            price.toDouble(),
            1,
            currency
        )

        val event = AdjustEvent("")
        // Revenue is reported as the gross price, not the net amount.
        event.setRevenue(grossPrice, currency)
        Adjust.trackEvent(event)
    }

    /**
     * Displays the notification Dialog informing the user about the successful payment.
     */
    fun showSuccessfulPaymentNotification() {
        val title = context?.getString(R.string.dialog_title_subcription_success)
        val message = context?.getString(R.string.dialog_content_subscription_success)

        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.response_got_it,object : DialogInterface.OnClickListener {
                override fun onClick(p0: DialogInterface?, p1: Int) {
                    // Tapping the button is the only path to finishing the activity after a
                    // successful payment.
                    updateViewAfterSuccessfulPayment()
                }
            })
            .show();
    }

    /**
     * Shows the loading indicator and, after a short delay,
     * finishes the activity with a successful result.
     */
    fun updateViewAfterSuccessfulPayment() {
        showLoadingDialog(true)
        // After 1000 ms the host activity, if still attached, gets RESULT_OK and finishes; the
        // safe calls skip both steps when the fragment is detached.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                getActivity()?.setResult(Activity.RESULT_OK)
                getActivity()?.finish()
            }

        }, 1000)
    }

    /**
     * Chooses the follow-up from the stored failure status code; 401 reports the failure and logs
     * the user out, and the other branches show dialogs.
     */
    fun showServerPurchaseVerificationFailedMessage(productId: String, orderID: String) {
        when (preferences.getFailedPaymentStatusCode()) {
            401 -> {
                billingViewModel.repository.createZendeskTicketForFailedPurchase(
                    orderID,
                    productId,
                    preferences.getFailedPaymentStatusCode()
                )
                // Logout is called right after the repository report, so the user gets no dialog
                // in this branch.
                moduleMediator.logout(true)
            }
            // Server errors allow three retries: at count 0 the failure is reported and the retry
            // dialog shows, each Retry adds one, and at count 3 it is reported again and the final
            // dialog offers support instead.
            504, 500-> {
                val failedCount = preferences.getFailedPaymentRetryCount()
                // Reporting only on the first failure avoids one report per retry.
                if (failedCount == 0) {
                    billingViewModel.repository.createZendeskTicketForFailedPurchase(
                        orderID,
                        productId,
                        preferences.getFailedPaymentStatusCode()
                    )
                }
                // Counts 0, 1 and 2 reach the retry dialog, and count 3 or more falls through to
                // the final dialog.
                if (failedCount < 3) {
                    AlertDialog.Builder(requireContext()).setTitle(R.string.dialog_title_subcription_fail_recoverable)
                        .setMessage(R.string.dialog_content_subcription_fail_recoverable)
                        .setCancelable(false)
                        .setPositiveButton(
                            R.string.retry,
                            DialogInterface.OnClickListener { _, _ ->
                                preferences.setFailedPaymentRetryCount(failedCount + 1)
                                // The count is stored before retrying so the next failure sees the
                                // raised value.
                                retryPurchase(productId)
                            }
                        )
                        .show()
                } else {
                    billingViewModel.repository.createZendeskTicketForFailedPurchase(
                        orderID,
                        productId,
                        preferences.getFailedPaymentStatusCode()
                    )
                    AlertDialog.Builder(requireContext()).setTitle(R.string.dialog_title_subcription_fail_nonrecoverable)
                        .setMessage(R.string.dialog_content_subcription_fail_nonrecoverable)
                        .setNegativeButton(R.string.button_close, DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        })
                        .setCancelable(false)
                        .setPositiveButton(
                            R.string.action_contact_support,
                            object : DialogInterface.OnClickListener {
                                override fun onClick(p0: DialogInterface?, p1: Int) {
                                    moduleMediator.showFeedbackView(context, "report_bug_view")
                                }
                            })
                        .show()
                }

            }
            // Shows a toast and a retry dialog; this branch neither reports the failure nor
            // changes the retry count, so its retries are unlimited.
            999 -> {
                Toast.makeText(requireContext(), R.string.no_internet_connection, Toast.LENGTH_LONG)
                    .show()
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dialog_title_subcription_fail_recoverable)
                    .setMessage(R.string.dialog_content_subcription_fail_no_connection)
                    .setNegativeButton(R.string.button_close, DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })
                    .setCancelable(false)
                    .setPositiveButton(
                        R.string.retry,
                        DialogInterface.OnClickListener { _, _ ->
                            retryPurchase(productId)
                        }
                    )
                    .show()
            }
            else -> {
                // Any other code reports the failure once and offers contacting support, with no
                // retry.
                billingViewModel.repository.createZendeskTicketForFailedPurchase(
                    orderID,
                    productId,
                    preferences.getFailedPaymentStatusCode()
                )
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dialog_title_subcription_fail_nonrecoverable)
                    .setMessage(R.string.dialog_content_subcription_fail_nonrecoverable)
                    .setNegativeButton(R.string.button_close, DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })
                    .setCancelable(false)
                    .setPositiveButton(
                        R.string.action_contact_support,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                moduleMediator.showFeedbackView(context, "report_bug_view")
                            }
                        })
                    .show()
            }
        }
    }

    /**
     * Title and body text for an error dialog built by convertErrorToHumanReadable.
     */
    data class Message(
        var title : String,
        var content : String
    )

     /**
      * Maps billing exceptions to dialog text; it returns null for an already owned item, user
      * cancellation, a closed client and a disconnect, and gives a generic disconnected message
      * for every unlisted exception.
      */
     fun convertErrorToHumanReadable(exception : Exception): Message? {
        var message: Message? = null
        Log.d(TAG, "Result: $exception")
        when (exception) {
            is BillingUnavailable -> {
                val title = getString(R.string.payment_billing_unavailable)
                val content = getString(R.string.message_payment_billing_unavailable)
                message = Message(title, content)
            }
            is FeatureNotSupported -> {
                val title = getString(R.string.payment_item_unavailable)
                val content = getString(R.string.message_payment_item_unavailable)
                message = Message(title, content)
            }
            is InAppItemAlreadyOwned -> {
                // no message shown
            }
            is UserCancelled -> {
                // Cancellation is only tracked as an event; the user sees no dialog.
                application.trackEvent(
                    "Payment",
                    "Google In App Billing Request",
                    "Purchasing Canceled by User"
                )
            }
            is ClientClosed, is DisconnectedFromGooglePlay -> {
                // no message shown
            }
            else -> {
                val title = getString(R.string.payment_disconnected_from_service)
                val content = getString(R.string.message_payment_disconnected_from_service)
                message = Message(title, content)
            }
        }
         return message
    }


    //******************************* companion object *********************************************

    companion object {

        //******************************* Constants *********************************************

        private const val DURATION_SCROLL_ANIMATION = 250L
        /**
         * Log tag shared by the error and debug log calls in this fragment.
         */
        private const val TAG = "BillingLifecycle"


    }



}
