// Stands in for the app's backend (not rebuilt): subscription registration and support tickets.
package de.selvivo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * POST subscriptions registers a store receipt for the signed-in user (401 without a session) and
 * answers its transaction, or the status in the state's "storeStatus" when the store's check fails
 * (e.g. 500, 504). POST support-tickets files a ticket, also without a session.
 */
public final class BillingRoutes {

    private BillingRoutes() {
    }

    public static void register(StubServer s) {
        s.route("POST", "/subscriptions", true, call -> {
            JsonObject body = call.body();
            int storeStatus = s.data().get("storeStatus").getAsInt();
            if (storeStatus != 200) {
                call.reply(storeStatus, StubServer.error("store verification failed"));
                return;
            }
            JsonArray subscriptions = s.data().getAsJsonArray("subscriptions");
            JsonObject transaction = new JsonObject();
            transaction.addProperty("transactionId", subscriptions.size() + 1);
            transaction.addProperty("productId", body.get("productId").getAsString());
            transaction.addProperty("orderId", body.get("orderId").getAsString());
            transaction.addProperty("uId", call.uid);
            subscriptions.add(transaction);
            call.reply(200, transaction);
        });
        s.route("POST", "/support-tickets", false, call -> {
            s.data().getAsJsonArray("supportTickets").add(call.body());
            call.reply(200, StubServer.OK);
        });
    }
}
