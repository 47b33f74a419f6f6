/*
 * Stands in for the payment and gift endpoints of the app's own server: /pay/getServiceConfig, /pay/paySelect,
 * /pay/createGooglePayOrder, /pay/checkGooglePayOrder, /pay/submitCodapay, /pay/submitDokyPay, /user/isPay,
 * /gift/getGifts, /gift/sendGift, /gift/getReceiveGifts, /gift/getSendGifts, /gift/findGiftWithDrawConfigs,
 * /gift/withDrawDeposit, /gift/withDrawDepositForWoman. Field names are those of the app's beans (ServiceConfigResponse,
 * PaySecondLevelResponse, GoogleOrderResponse, GoogleCallbackResponse, CardBuPayOrderResponse, IsPayResponse,
 * GetGiftsResponse, SendGiftResponse, GetReceiveGiftsResponse, GetSendGiftsResponse, GirlGiftWithDrawResponse,
 * GiftWithDrawResponse).
 *
 * An order is paid only through its channel: a Google Play order when the store (the billing stand-in in stubs/lib)
 * signed the purchase of the order's product with the order id as payload; card and wallet orders only get a pay
 * page here, which nothing pays.
 */
package com.torvenix.server;

import com.android.vending.billing.InAppBillingService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class PayEndpoints {

    private static final long DAY = 24L * 3600 * 1000;
    private final State state;

    PayEndpoints(LocalServer server) {
        state = server.getState();
        server.on("/pay/getServiceConfig", true, this::getServiceConfig);
        server.on("/pay/paySelect", true, this::paySelect);
        server.on("/pay/createGooglePayOrder", true, this::createGooglePayOrder);
        server.on("/pay/checkGooglePayOrder", true, this::checkGooglePayOrder);
        server.on("/pay/submitCodapay", true, call -> submitCardOrder(call, "codapay"));
        server.on("/pay/submitDokyPay", true, call -> submitCardOrder(call, "doky"));
        server.on("/user/isPay", true, this::isPay);
        server.on("/gift/getGifts", true, this::getGifts);
        server.on("/gift/sendGift", true, this::sendGift);
        server.on("/gift/getReceiveGifts", true, call -> myGifts(call, true));
        server.on("/gift/getSendGifts", true, call -> myGifts(call, false));
        server.on("/gift/findGiftWithDrawConfigs", true, this::findGiftWithDrawConfigs);
        server.on("/gift/withDrawDeposit", true, this::withDrawDeposit);
        server.on("/gift/withDrawDepositForWoman", true, this::withDrawDepositForWoman);
    }

    /** The plans of a type (1 VIP, 2 diamonds) with the user's VIP state and diamond balance. */
    Object getServiceConfig(LocalServer.Call call) {
        JsonArray views = new JsonArray();
        for (State.Product p : state.products.values()) {
            if (p.type == call.num("type")) {
                views.add(serviceConfig(p));
            }
        }
        JsonObject o = LocalServer.ok("");
        o.addProperty("isVip", state.isVip(call.member) ? 1 : 0);
        o.addProperty("usableCount", call.member.diamonds);
        o.add("configViews", views);
        return o;
    }

    Object paySelect(LocalServer.Call call) {
        if (productByService(call.str("serviceId")) == null) {
            return LocalServer.answer(0, "No such service");
        }
        JsonObject o = LocalServer.ok("");
        o.addProperty("defaultPayType", 0);
        o.addProperty("redWrapCutPrice", 0); // the user holds no coupon here
        o.addProperty("codaPayShow", state.baseUrl + "/files/pay/codapay.png");
        return o;
    }

    /** A pending order for a store product; its id travels as the purchase's developer payload. */
    Object createGooglePayOrder(LocalServer.Call call) {
        State.Product p = state.products.get(call.str("productId"));
        if (p == null) {
            return LocalServer.answer(0, "No such product");
        }
        State.Order order = newOrder(call.member, p, "google");
        JsonObject o = LocalServer.ok("");
        o.addProperty("orderId", order.id);
        o.addProperty("productId", p.productId);
        return o;
    }

    /**
     * Pays the order that the store's signed purchase names (its developer payload) when the purchase is of
     * that order's product. A purchase the app recovers from the store's inventory names its own, earlier
     * order, not the orderId the app sends with it.
     */
    Object checkGooglePayOrder(LocalServer.Call call) {
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(call.str("originalJson")).getAsJsonObject();
        } catch (RuntimeException e) {
            return LocalServer.answer(0, "Bad purchase data");
        }
        State.Order order = state.orders.get(LocalServer.str(purchase, "developerPayload"));
        if (!InAppBillingService.TEST_SIGNATURE.equals(call.str("signature")) || order == null
                || !order.memberId.equals(call.member.id) || !"google".equals(order.channel) || order.paid
                || !order.product.productId.equals(LocalServer.str(purchase, "productId"))) {
            return LocalServer.answer(0, "The purchase could not be verified");
        }
        order.paid = true;
        State.Member m = call.member;
        if (order.product.type == 1) {
            m.vipUntil = Math.max(m.vipUntil, System.currentTimeMillis()) + order.product.dayCount * DAY;
        } else {
            m.diamonds += order.product.diamondCount;
        }
        return LocalServer.ok("Payment successful");
    }

    /** A pending card or wallet order and the local pay page for it (wallet data when the wallet app is there). */
    Object submitCardOrder(LocalServer.Call call, String channel) {
        State.Product p = productByService(call.str("serviceId"));
        if (p == null) {
            return LocalServer.answer(0, "No such service");
        }
        State.Order order = newOrder(call.member, p, channel);
        String page = "/files/pay/" + order.id + ".html";
        state.files.put(page, ("<html><body><h3>" + channel + "</h3><p>Order " + order.id + ": " + p.serviceDesc
                + ", " + p.amount + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        JsonObject o = LocalServer.ok("");
        o.addProperty("payUrl", state.baseUrl + page);
        boolean wallet = "doky".equals(channel) && call.num("hasWallet") == 1;
        o.addProperty("openType", wallet ? 2 : 1);
        if (wallet) {
            o.addProperty("orderid", order.id);
            o.addProperty("txnToken", UUID.randomUUID().toString());
            o.addProperty("mid", "LOCAL-MERCHANT");
        }
        return o;
    }

    /** Whether the user has ever paid an order (isMsgPayment), and a VIP plan (isLifeLongPayment). */
    Object isPay(LocalServer.Call call) {
        boolean paid = false, paidVip = false;
        for (State.Order order : state.orders.values()) {
            if (order.paid && order.memberId.equals(call.member.id)) {
                paid = true;
                paidVip |= order.product.type == 1;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("isMsgPayment", paid ? 1 : 0);
        o.addProperty("isLifeLongPayment", paidVip ? 1 : 0);
        return o;
    }

    Object getGifts(LocalServer.Call call) {
        JsonArray list = new JsonArray();
        for (State.Gift g : state.gifts.values()) {
            list.add(state.giftJson(g));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("diamondCount", call.member.diamonds);
        return o;
    }

    /** Moves the gift's cost in diamonds from the sender to the receiver. isSucceed "0" is success here. */
    Object sendGift(LocalServer.Call call) {
        State.Member to = state.members.get(call.str("uid"));
        State.Gift gift = state.gifts.get(call.str("giftId"));
        JsonObject o = new JsonObject();
        if (to == null || gift == null) {
            o.addProperty("isSucceed", "1");
            o.addProperty("msg", "No such user or gift");
        } else if (call.member.diamonds < gift.cost) {
            o.addProperty("isSucceed", "1");
            o.addProperty("msg", "Not enough diamonds, please recharge");
        } else {
            state.sendGift(call.member, to, gift);
            o.addProperty("isSucceed", "0");
            o.addProperty("msg", "Gift sent");
        }
        return o;
    }

    /** The gifts received (or sent) by the user, one row a gift with its number. */
    Object myGifts(LocalServer.Call call, boolean received) {
        Map<State.Gift, Integer> counts = new LinkedHashMap<>();
        int total = 0;
        for (State.GiftSent sent : state.giftsSent) {
            if (call.member.id.equals(received ? sent.toId : sent.fromId)) {
                counts.merge(sent.gift, 1, Integer::sum);
                total++;
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<State.Gift, Integer> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("giftName", e.getKey().giftName);
            o.addProperty("imageUrl", state.giftImageUrl(e.getKey()));
            o.addProperty("num", e.getValue());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        if (received) {
            int withdrawn = 0, count = 0;
            for (State.Withdrawal w : state.withdrawals) {
                if (w.memberId.equals(call.member.id)) {
                    withdrawn += w.diamonds;
                    count++;
                }
            }
            o.addProperty("count", total);
            o.addProperty("diamondAmount", call.member.diamonds);
            o.addProperty("withDraw", count);
            o.addProperty("withDrawCost", withdrawn);
        }
        return o;
    }

    Object findGiftWithDrawConfigs(LocalServer.Call call) {
        JsonArray list = new JsonArray();
        for (State.WithdrawTier t : state.withdrawTiers) {
            JsonObject o = new JsonObject();
            o.addProperty("fuid", t.id);
            o.addProperty("minDiamondCount", t.minDiamonds);
            o.addProperty("maxDiamondCount", t.maxDiamonds);
            o.addProperty("returnAmount", t.returnAmount);
            o.addProperty("extraAmount", t.extraAmount);
            o.addProperty("withDrawDesc", "Mobile wallet");
            o.addProperty("withDrawType", 1);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("giftWithDrawConfigs", list);
        return o;
    }

    /** Withdraws withDrawCost of the user's gift diamonds. */
    Object withDrawDeposit(LocalServer.Call call) {
        int cost = call.num("withDrawCost");
        if (cost <= 0 || cost > call.member.diamonds) {
            return LocalServer.answer(0, "Not enough diamonds to withdraw");
        }
        return withdraw(call.member, null, null, cost);
    }

    /** Withdraws the tier's minimum when the user's diamonds lie in the tier, to the mobile wallet given. */
    Object withDrawDepositForWoman(LocalServer.Call call) {
        int diamonds = call.member.diamonds;
        for (State.WithdrawTier t : state.withdrawTiers) {
            if (t.id == call.num("withDrawConfigId") && diamonds >= t.minDiamonds
                    && (t.maxDiamonds == 0 || diamonds < t.maxDiamonds)) {
                return withdraw(call.member, t, call.str("mobile"), t.minDiamonds);
            }
        }
        return LocalServer.answer(0, "Your diamonds do not reach this withdrawal tier");
    }

    private JsonObject withdraw(State.Member m, State.WithdrawTier tier, String mobile, int diamonds) {
        State.Withdrawal w = new State.Withdrawal();
        w.memberId = m.id;
        w.tier = tier;
        w.mobile = mobile;
        w.diamonds = diamonds;
        w.time = System.currentTimeMillis();
        state.withdrawals.add(w);
        m.diamonds -= diamonds;
        return LocalServer.ok("Withdrawal submitted");
    }

    private State.Order newOrder(State.Member m, State.Product p, String channel) {
        State.Order order = new State.Order();
        order.id = "O" + (100001 + state.orders.size());
        order.memberId = m.id;
        order.product = p;
        order.channel = channel;
        state.orders.put(order.id, order);
        return order;
    }

    private State.Product productByService(String serviceId) {
        for (State.Product p : state.products.values()) {
            if (p.serviceId.equals(serviceId)) {
                return p;
            }
        }
        return null;
    }

    private JsonObject serviceConfig(State.Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("productId", p.productId);
        o.addProperty("serviceId", p.serviceId);
        o.addProperty("serviceType", p.type);
        o.addProperty("amount", p.amount);
        o.addProperty("amountDouble", p.amount);
        o.addProperty("amountUnit", "₹");
        o.addProperty("usdAmount", p.usdAmount);
        o.addProperty("serviceDesc", p.serviceDesc);
        o.addProperty("secondDesc", p.type == 1 ? "Chat freely with everyone" : "For gifts and calls");
        o.addProperty("dayCount", p.dayCount);
        o.addProperty("diamondCount", p.diamondCount);
        o.addProperty("isRecommend", p.isRecommend);
        o.addProperty("recommendDesc", p.recommendDesc);
        o.addProperty("isSubscribe", p.isSubscribe);
        return o;
    }
}
