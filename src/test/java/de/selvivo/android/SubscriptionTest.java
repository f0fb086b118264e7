/*
 * Exercises the subscription screen against the stub server, with purchases supplied through the
 * static receipt list on BillingClientLifecycle. Before each test, the user is signed in through a
 * direct HTTP post that sets the session cookie, the screen is opened from the payment module's
 * intent, and the test waits until three plan cards are bound. A test then clicks a card and waits
 * for the dialog that follows, whose title shows which outcome the code chose. The server's JSON
 * data is read back to check which subscriptions were registered and which support tickets were
 * filed. The static receipt list is emptied after every test.
 */
package de.selvivo.android;

import static de.selvivo.android.StartTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import de.selvivo.android.app.presentation.billing.BillingViewModel;
import de.selvivo.android.app.presentation.billing.SubscriptionActivity;
import de.selvivo.android.app.presentation.billing.SubscriptionFragment;
import de.selvivo.android.app.presentation.billing.SubscriptionPlanCardViewAdapter;
import de.selvivo.android.module.authentication.LogoutActivity;
import de.selvivo.android.viewmodules.PaymentModule;
import de.selvivo.billing.billing_lib.BillingClientLifecycle;
import de.selvivo.billing.billing_lib.data.Receipt;
import de.selvivo.billing.exceptions.BillingUnavailable;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J29 subscriptions through the billing stand-in and the stub server; J30 plan cards. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();
    private final SelvivoApplication app = ApplicationProvider.getApplicationContext();
    private Activity activity;
    private RecyclerView plans;

    @Before
    public void signIn() throws Exception {
        // The receipts added in the tests carry the same uid, 1001, that is stored here.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_uid", "1001").commit();
        // Only the session cookie is set up this way; the sign-in screen is not used.
        stub.signIn("anna", "anna-pass");
        activity = Robolectric.buildActivity(SubscriptionActivity.class, new PaymentModule(app).buildIntent(null))
                .setup().get();
        plans = activity.findViewById(R.id.plans_recycler);
        // Plans load asynchronously from the server, and three child cards means all plans are
        // bound.
        idleUntil(() -> plans.getChildCount() == 3);
    }

    @After
    public void clearPurchases() {
        // purchases is static, so without clearing it a receipt added in one test would still be
        // seen as owned in the next.
        BillingClientLifecycle.purchases.clear();
    }

    private AlertDialog dialogAfter(Runnable action) throws InterruptedException {
        // The new dialog is found by identity against whichever dialog was latest before the
        // action, so a dialog left over from an earlier step is not mistaken for the new one. If
        // no new dialog appears within the timeout, idleUntil fails.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    private AlertDialog buy(int card) throws InterruptedException {
        // Clicking a plan card starts a purchase for that card. Cards follow the sorted order
        // checked below: 0 is monthly, 1 quarterly and 2 yearly.
        return dialogAfter(() -> plans.getChildAt(card).performClick());
    }

    private int tickets() {
        // Counts the entries in the server's supportTickets array, which grows as failed
        // registrations are reported.
        return stub.server().data().getAsJsonArray("supportTickets").size();
    }

    @Test
    public void unpaidStoreShowsSortedPlansCancelsPurchasesAndRestoresNothing() throws Exception {
        SubscriptionPlanCardViewAdapter adapter = (SubscriptionPlanCardViewAdapter) plans.getAdapter();
        // The adapter orders plans by period: 1, 3 and then 12 months.
        assertEquals("medicineflat_1month", adapter.getItem(0).getProductId());
        assertEquals("medicineflat_3months", adapter.getItem(1).getProductId());
        assertEquals("medicineflat_12months", adapter.getItem(2).getProductId());

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // With no receipt in the store, clicking a plan shows no dialog at all; the latest dialog
        // is still the same object as before.
        plans.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        SubscriptionFragment fragment = (SubscriptionFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .getFragments().get(0);
        // The click still records the chosen plan on the fragment.
        assertEquals("medicineflat_3months", fragment.getSelectedPlan());
        BillingViewModel model = new ViewModelProvider(fragment).get(BillingViewModel.class);
        // Setting a BillingUnavailable error on the billing client's error LiveData makes the
        // fragment show the billing-unavailable dialog.
        AlertDialog unavailable = dialogAfter(
                () -> model.getBillingClientObsLifecycle().getErrors().setValue(new BillingUnavailable()));
        assertEquals(activity.getString(R.string.payment_billing_unavailable), title(unavailable));

        // Restoring purchases with nothing bought still shows the restore dialog.
        AlertDialog restored = dialogAfter(() -> activity.findViewById(R.id.restore_purchases).performClick());
        assertEquals(activity.getString(R.string.title_restore_purchases), title(restored));
    }

    @Test
    public void paidReceiptIsRegisteredAndTheScreenFinishesOk() throws Exception {
        // A stored receipt for the yearly product lets clicking card 2 complete the purchase, and
        // its uid matches the stored user_uid.
        BillingClientLifecycle.purchases.add(new Receipt("1001", "medicineflat_12months", "GPA.1", "token-1"));
        AlertDialog success = buy(2);
        assertEquals(activity.getString(R.string.dialog_title_subcription_success), title(success));
        // The server recorded the subscription for uid 1001.
        assertEquals("1001", stub.server().data().getAsJsonArray("subscriptions").get(0).getAsJsonObject()
                .get("uId").getAsString());

        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling for 2 s of main-looper time runs any work posted with a delay of up to that
        // length, including the finishing of the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        // The screen hands RESULT_OK back to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void failedRegistrationsFollowTheirStatusCode() throws Exception {
        BillingClientLifecycle.purchases.add(new Receipt("1001", "medicineflat_1month", "GPA.2", "token-2"));
        String recoverable = activity.getString(R.string.dialog_title_subcription_fail_recoverable);
        String failed = activity.getString(R.string.dialog_title_subcription_fail_nonrecoverable);

        // A status of 500 from the store endpoint counts as recoverable, so the dialog offers a
        // retry.
        stub.server().data().addProperty("storeStatus", 500);
        AlertDialog dialog = buy(0);
        // Trace of the loop: the first dialog and the dialogs after retry clicks 1 and 2 are
        // recoverable, and retry click 3 yields the nonrecoverable dialog. That makes one purchase
        // plus three retries, four attempts, before the code gives up. Two support tickets have
        // been filed by then.
        for (int retry = 0; retry < 3; retry++) {
            assertEquals(recoverable, title(dialog));
            // A separate final local is needed because the lambda cannot capture dialog, which is
            // reassigned in the loop.
            AlertDialog shown = dialog;
            dialog = dialogAfter(() -> shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        }
        assertEquals(failed, title(dialog));
        assertEquals(2, tickets());

        // A 409 response fails at once with the nonrecoverable dialog and files one more ticket,
        // for 3 in total.
        stub.server().data().addProperty("storeStatus", 409);
        assertEquals(failed, title(buy(0)));
        assertEquals(3, tickets());

        // With the session expired the server answers 401. A fourth ticket records status 401, and
        // the app starts the logout screen. No dialog is awaited here, so the test waits on the
        // ticket count instead.
        stub.server().expireSessions();
        plans.getChildAt(0).performClick();
        idleUntil(() -> tickets() == 4);
        assertEquals(401, stub.server().data().getAsJsonArray("supportTickets").get(3).getAsJsonObject()
                .get("statusCode").getAsInt());
        assertEquals(LogoutActivity.class.getName(), StartTest.nextStarted().getComponent().getClassName());

        // With the server stopped the request cannot connect, which gives the recoverable dialog
        // plus a no-internet toast.
        stub.server().stop();
        assertEquals(recoverable, title(buy(0)));
        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void planCardsShowTheirPeriod() {
        // Child views 0 to 2 are the monthly, quarterly and yearly cards in sorted order.
        View monthly = plans.getChildAt(0);
        View quarterly = plans.getChildAt(1);
        View yearly = plans.getChildAt(2);
        assertEquals("Monthly: 19,99 €", text(monthly, R.id.title_text_view));
        assertEquals(activity.getString(R.string.label_flexible), text(monthly, R.id.best_seller_text_view));
        assertEquals(View.GONE, monthly.findViewById(R.id.subtitle_text_view).getVisibility());
        assertEquals("Quarterly: 49,99 €", text(quarterly, R.id.title_text_view));
        // The monthly price is the total divided by the number of months. 49,99 / 3 = 16,663 shows
        // as 16,66, and 149,99 / 12 = 12,499 rounds to 12,50. The monthly card hides its subtitle.
        assertEquals("only 16,66 € per month", text(quarterly, R.id.subtitle_text_view));
        assertEquals(activity.getString(R.string.title_best_value), text(quarterly, R.id.best_seller_text_view));
        assertEquals("Annually: 149,99 €", text(yearly, R.id.title_text_view));
        assertEquals("only 12,50 € per month", text(yearly, R.id.subtitle_text_view));
        assertEquals(activity.getString(R.string.title_best_price), text(yearly, R.id.best_seller_text_view));
        // The monthly and quarterly badges share a grey background and dark text; the colours of
        // the yearly badge are not checked.
        for (View card : new View[] {monthly, quarterly}) {
            assertEquals(activity.getColor(R.color.grey),
                    ((ColorDrawable) card.findViewById(R.id.best_seller_view).getBackground()).getColor());
            assertEquals(activity.getColor(R.color.raccoon_1000),
                    ((TextView) card.findViewById(R.id.best_seller_text_view)).getCurrentTextColor());
        }
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
