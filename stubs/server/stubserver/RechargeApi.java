/*
 * The recharge area of the backend stand-in, from data/recharge.json and the accounts' records
 * (UserApi): the logged-in account's coin balance, the top-up amounts and pay ways, top-up orders
 * with their state, the cards bound to the account (bank-card fields arrive RSA-encrypted with the
 * startup configuration's public key), the coupons of the account (by state, exchange codes, the
 * ones that fit a price), the coin records paged and filtered by type, and tips paid to plans.
 *
 * Payment is a billing service: every order it places stays unpaid (WeChat, Alipay, the cashier
 * page and a bank card's SMS confirmation alike) until a test calls markPaid, and only then does
 * the balance grow.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.crypto.Cipher;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class RechargeApi {

    /** The balance does not cover a payment. */
    static final int CODE_BALANCE_LOW = 3004;
    private static final long DAY = 24L * 3600 * 1000;

    private static final Map<BackendServer, RechargeApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    /** The orders placed, by id, in the order they were placed. */
    private final Map<String, JsonObject> orders = new java.util.LinkedHashMap<>();
    /** By phone: the code the bank texted last to confirm a card payment. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private int nextOrder = 1;

    private RechargeApi(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        RechargeApi api = new RechargeApi(server);
        BY_SERVER.put(server, api);
        server.on("/custom/getCustomBalance.do", api::balance);
        server.on("/custom/rechargeMoneyConfig.do", request -> api.section("amounts"));
        server.on("/custom/rechargelist.do", api::payWays);
        server.on("/custom/addmoney.do", api::addMoney);
        server.on("/custom/agreePayment.do", api::agreePayment);
        server.on("/custom/payorderstate.do", api::orderState);
        server.on("/custom/bankcardlist.do", api::boundCards);
        server.on("/custom/bankcardlist_pay.do", api::banks);
        server.on("/custom/couponList.do", api::coupons);
        server.on("/custom/exchangeCoupons.do", api::exchange);
        server.on("/custom/couponBuyList.do", api::couponsForPrice);
        server.on("/custom/customCapitalDetail.do", api::capital);
        server.on("/custom/rewardProj.do", request -> api.tip(request, true));
        server.on("/digital/rewardDigitalProj.do", request -> api.tip(request, false));
    }

    /** The recharge area of the server. */
    public static RechargeApi of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /**
     * The billing side reports the order paid: its money is added to its account's coins, once.
     */
    public synchronized void markPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        if (order.get("state").getAsInt() == 1) {
            return;
        }
        order.addProperty("state", 1);
        JsonObject account = users().account(order.get("phone").getAsString());
        double money = order.get("money").getAsDouble();
        Double balance = users().changeBalance(account, money);
        record(account, 0, money, "充值", balance);
    }

    /** A copy of the account's latest order (applyid, money, way, state 0 unpaid / 1 paid); null if none. */
    public synchronized JsonObject lastOrder(String phone) {
        JsonObject last = null;
        for (JsonObject order : orders.values()) {
            if (order.get("phone").getAsString().equals(phone)) {
                last = order;
            }
        }
        return last == null ? null : last.deepCopy();
    }

    /** The code the bank texted last to the phone, as its owner reads it; null if none. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---- account ----

    private JsonElement balance(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject account = account(request);
        JsonObject data = new JsonObject();
        synchronized (server.data("users")) {
            data.addProperty("balance", balanceOf(account));
        }
        return data;
    }

    // ---- top-up orders ----

    private JsonElement payWays(BackendServer.Request request) throws BackendServer.ApiError {
        account(request);
        JsonArray ways = section("payWays").getAsJsonArray();
        for (JsonElement way : ways) {
            JsonObject w = way.getAsJsonObject();
            w.addProperty("linkimg", server.absolute(w.get("linkimg").getAsString()));
        }
        JsonObject bank = new JsonObject();
        bank.add("list", ways);
        JsonObject data = new JsonObject();
        data.add("bank", bank);
        return data;
    }

    /**
     * Places an order of addMoney yuan with the way named by bankid (and its channel, product and
     * key): a WeChat payment request, the cashier page, or for a card (bankid of the card way's
     * credit or debit cards) the card's check and a code texted to its phone. The order is unpaid.
     */
    private synchronized JsonElement addMoney(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject account = account(request);
        double money = amount(request.param("addMoney"));
        JsonObject way = null;
        boolean card = false;
        for (JsonElement e : section("payWays").getAsJsonArray()) {
            JsonObject w = e.getAsJsonObject();
            String bankId = request.param("bankid");
            boolean cardWay = bankId != null && (bankId.equals(string(w, "andriod_cbankid")) || bankId.equals(string(w, "andriod_dbankid")));
            if (bankId != null && !bankId.isEmpty() && (bankId.equals(string(w, "andriod_bankid")) || cardWay)) {
                way = w;
                card = cardWay;
            }
        }
        if (way == null || !same(way, request, "channel") || !same(way, request, "product") || !same(way, request, "key")) {
            throw new BackendServer.ApiError(1, "支付方式无效");
        }
        String id = "R" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%04d", nextOrder++);
        JsonObject order = new JsonObject();
        order.addProperty("applyid", id);
        order.addProperty("phone", account.get("phone").getAsString());
        order.addProperty("money", money);
        order.addProperty("way", way.get("name").getAsString());
        order.addProperty("state", 0);
        JsonObject payParam = new JsonObject();
        String callback = request.param("webcallbackurl");
        String cashier = server.absolute("/static/recharge/cashier.html?applyid=" + id
                + "&callback=" + URLEncoder.encode(callback == null ? "" : callback, StandardCharsets.UTF_8));
        JsonObject content = new JsonObject();
        if (card) {
            JsonObject pending = cardOrder(account, request);
            order.add("card", pending);
            String token = Long.toHexString(random.nextLong());
            order.addProperty("sessionToken", token);
            payParam.addProperty("sessionToken", token);
            content.addProperty("path", cashier);
            payParam.addProperty("prepayHtml", "<html><head><meta charset=\"utf-8\"><meta http-equiv=\"refresh\" content=\"0;url="
                    + cashier.replace("&", "&amp;") + "\"></head><body>收银台</body></html>");
            // The code is only kept in smsCodes and in the order; no text message is sent. Tests
            // read it back through lastSmsCode.
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(pending.get("phone").getAsString(), code);
            order.addProperty("smsCode", code);
        } else if ("yw".equals(string(way, "callType"))) {
            JsonObject wechat = section("wechat").getAsJsonObject();
            content.addProperty("partnerid", wechat.get("appPartnerId").getAsString());
            // The prepay id is built from the order id in this stub; WeChat Pay issues prepay ids
            // from its own order call.
            content.addProperty("prepayid", "wx" + id);
            content.addProperty("packagename", "Sign=WXPay");
            content.addProperty("noncestr", Long.toHexString(random.nextLong()));
            content.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is random hex in this stub; WeChat Pay expects a signature computed over
            // the payment fields, so a real WeChat client would reject it.
            content.addProperty("sign", Long.toHexString(random.nextLong()).toUpperCase(Locale.ROOT));
        } else if ("xcx".equals(string(way, "callType"))) {
            content.addProperty("original_id", section("wechat").getAsJsonObject().get("miniProgramId").getAsString());
            content.addProperty("path", "pages/pay/index?applyid=" + id);
        } else {
            payParam.addProperty("prepayUrl", cashier);
        }
        payParam.add("prepayContent", content);
        orders.put(id, order);
        JsonObject data = new JsonObject();
        data.addProperty("applyid", id);
        data.add("payParam", payParam);
        return data;
    }

    /**
     * The card of a card order, decrypted and checked: a bound card of the account, or a new one of
     * a bank that takes its kind, under the account's name and ID number if it has bound one before.
     */
    private JsonObject cardOrder(JsonObject account, BackendServer.Request request) throws BackendServer.ApiError {
        String cardNo = decrypt(request.param("cardNo"));
        String realName = decrypt(request.param("realname"));
        String idCard = decrypt(request.param("idcard"));
        String cardType = request.param("cardType");
        String phone = request.param("phone");
        String bankCode = request.param("bankCode");
        if (!cardNo.matches("\\d{12,19}") || realName.isEmpty() || !idCard.matches("\\d{17}[\\dXx]|\\d{15}")) {
            throw new BackendServer.ApiError(1, "银行卡信息有误");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new BackendServer.ApiError(1, "请输入银行预留手机号");
        }
        if (!"0".equals(cardType) && !"1".equals(cardType)) {
            throw new BackendServer.ApiError(1, "银行卡类型有误");
        }
        if ("1".equals(cardType) && (request.param("cvv") == null || !request.param("cvv").matches("\\d{3}")
                || request.param("validDate") == null || !request.param("validDate").matches("\\d{2}(0[1-9]|1[0-2])"))) {
            throw new BackendServer.ApiError(1, "请填写信用卡安全码和有效期");
        }
        JsonObject bank = null;
        for (JsonElement e : section("banks").getAsJsonArray()) {
            JsonObject b = e.getAsJsonObject();
            String kinds = b.get("cardtype").getAsString();
            if (b.get("bankcode").getAsString().equals(bankCode) && ("2".equals(kinds) || kinds.equals(cardType))) {
                bank = b;
            }
        }
        if (bank == null) {
            throw new BackendServer.ApiError(1, "暂不支持该银行卡");
        }
        synchronized (server.data("users")) {
            if (account.has("realname") && (!realName.equals(account.get("realname").getAsString())
                    || !idCard.equalsIgnoreCase(account.get("idcard").getAsString()))) {
                throw new BackendServer.ApiError(1, "持卡人须为账户实名用户");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("cardType", cardType);
        card.addProperty("bankName", bank.get("bankname").getAsString());
        card.addProperty("cardName", "0".equals(cardType) ? "借记卡" : "信用卡");
        card.addProperty("cardNo", cardNo);
        card.addProperty("bankid", bankCode);
        card.addProperty("phone", phone);
        card.addProperty("realname", realName);
        card.addProperty("idcard", idCard);
        return card;
    }

    /**
     * The card holder confirms a card order with the texted code: a card not yet bound is bound to
     * the account. The payment itself stays with the billing side, so the order stays unpaid.
     */
    private synchronized JsonElement agreePayment(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject account = account(request);
        JsonObject order = ownOrder(account, request.param("applyid"));
        if (!order.has("card") || !order.get("sessionToken").getAsString().equals(request.param("sessionToken"))) {
            throw new BackendServer.ApiError(1, "支付会话已失效，请重新获取验证码");
        }
        JsonObject card = order.getAsJsonObject("card");
        if (!card.get("cardNo").getAsString().equals(decrypt(request.param("cardNo")))) {
            throw new BackendServer.ApiError(1, "银行卡信息有误");
        }
        if (!order.get("smsCode").getAsString().equals(request.param("random"))) {
            throw new BackendServer.ApiError(1, "短信验证码错误");
        }
        order.remove("smsCode");
        synchronized (server.data("users")) {
            if (!account.has("realname")) {
                account.addProperty("realname", card.get("realname").getAsString());
                account.addProperty("idcard", card.get("idcard").getAsString());
            }
            if (!account.has("cards")) {
                account.add("cards", new JsonArray());
            }
            boolean bound = false;
            for (JsonElement e : account.getAsJsonArray("cards")) {
                bound |= e.getAsJsonObject().get("cardNo").getAsString().equals(card.get("cardNo").getAsString());
            }
            if (!bound) {
                JsonObject kept = card.deepCopy();
                kept.remove("realname");
                kept.remove("idcard");
                account.getAsJsonArray("cards").add(kept);
            }
        }
        return JsonNull.INSTANCE;
    }

    private synchronized JsonElement orderState(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject order = ownOrder(account(request), request.param("applyid"));
        JsonObject data = new JsonObject();
        data.addProperty("success", order.get("state").getAsInt());
        data.addProperty("money", BigDecimal.valueOf(order.get("money").getAsDouble()).stripTrailingZeros().toPlainString());
        data.addProperty("phone", order.get("phone").getAsString());
        return data;
    }

    // ---- cards ----

    private JsonElement boundCards(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject account = account(request);
        JsonObject data = new JsonObject();
        synchronized (server.data("users")) {
            data.addProperty("realname", account.has("realname") ? account.get("realname").getAsString() : "");
            data.addProperty("idcard", account.has("idcard") ? account.get("idcard").getAsString() : "");
            JsonArray cards = account.has("cards") ? account.getAsJsonArray("cards").deepCopy() : new JsonArray();
            for (JsonElement e : cards) {
                JsonObject card = e.getAsJsonObject();
                card.addProperty("linkimg", server.absolute("/static/recharge/card.png"));
            }
            data.add("cardlist", cards);
        }
        return data;
    }

    private JsonElement banks(BackendServer.Request request) throws BackendServer.ApiError {
        account(request);
        JsonObject data = new JsonObject();
        data.add("bank", section("banks"));
        return data;
    }

    // ---- coupons ----

    /** The account's coupons in the state asked: 0 usable, 1 used, 2 expired unused. */
    private JsonElement coupons(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject account = account(request);
        int type = request.intParam("type", 0);
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject coupon : coupons(account)) {
            boolean used = coupon.get("used").getAsBoolean();
            boolean expired = !used && coupon.get("endTime").getAsLong() < now;
            int state = used ? 1 : expired ? 2 : 0;
            if (state == type) {
                list.add(coupon);
            }
        }
        return list;
    }

    /** A code of the data file, good once, adds its coupon to the account. */
    private JsonElement exchange(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject account = account(request);
        String code = request.param("exchangeCode") == null ? "" : request.param("exchangeCode").trim();
        if (code.isEmpty()) {
            throw new BackendServer.ApiError(1, "请输入兑换码");
        }
        JsonObject data = server.data("recharge");
        JsonObject template;
        synchronized (data) {
            JsonElement found = data.getAsJsonObject("exchangeCodes").get(code);
            if (found == null) {
                throw new BackendServer.ApiError(1, "兑换码无效");
            }
            JsonArray usedCodes = data.getAsJsonArray("usedCodes");
            for (JsonElement e : usedCodes) {
                if (e.getAsString().equals(code)) {
                    throw new BackendServer.ApiError(1, "兑换码已被使用");
                }
            }
            usedCodes.add(code);
            template = found.getAsJsonObject().deepCopy();
        }
        long now = System.currentTimeMillis();
        JsonObject coupon = template;
        coupon.addProperty("couponId", "X" + Long.toHexString(random.nextLong()));
        coupon.addProperty("leadTime", now);
        coupon.addProperty("endTime", now + coupon.get("validDays").getAsLong() * DAY);
        coupon.remove("validDays");
        coupon.addProperty("used", false);
        synchronized (server.data("users")) {
            if (!account.has("coupons")) {
                account.add("coupons", new JsonArray());
            }
            account.getAsJsonArray("coupons").add(coupon);
        }
        return JsonNull.INSTANCE;
    }

    /**
     * The usable coupons whose threshold the price reaches, each with the price, what it takes off
     * and what is left to pay; the one taking off most is suggested.
     */
    private JsonElement couponsForPrice(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject account = account(request);
        if (request.param("projid") == null || request.param("projid").isEmpty()) {
            throw new BackendServer.ApiError(1, "方案不存在");
        }
        BigDecimal price = BigDecimal.valueOf(amount(request.param("money")));
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        JsonObject best = null;
        for (JsonObject coupon : coupons(account)) {
            if (coupon.get("used").getAsBoolean() || coupon.get("endTime").getAsLong() < now
                    || coupon.get("leadTime").getAsLong() > now || price.compareTo(coupon.get("min").getAsBigDecimal()) < 0) {
                continue;
            }
            BigDecimal amount = coupon.get("amount").getAsBigDecimal();
            BigDecimal relief = coupon.get("couponType").getAsInt() == 1
                    ? price.subtract(price.multiply(amount).divide(BigDecimal.TEN)) : amount.min(price);
            coupon.addProperty("originalPrice", price);
            coupon.addProperty("amountOfRelief", relief);
            coupon.addProperty("amountOfPayment", price.subtract(relief));
            coupon.addProperty("isDefault", false);
            if (best == null || relief.compareTo(best.get("amountOfRelief").getAsBigDecimal()) > 0) {
                best = coupon;
            }
            list.add(coupon);
        }
        if (best != null) {
            best.addProperty("isDefault", true);
        }
        return list;
    }

    /** The account's coupons as the app reads them, their dates made absolute. */
    private List<JsonObject> coupons(JsonObject account) {
        long now = System.currentTimeMillis();
        List<JsonObject> list = new ArrayList<>();
        synchronized (server.data("users")) {
            if (!account.has("coupons")) {
                return list;
            }
            for (JsonElement e : account.getAsJsonArray("coupons")) {
                JsonObject coupon = e.getAsJsonObject().deepCopy();
                if (coupon.has("leadDays")) {
                    coupon.addProperty("leadTime", now + coupon.remove("leadDays").getAsLong() * DAY);
                    coupon.addProperty("endTime", now + coupon.remove("endDays").getAsLong() * DAY);
                }
                list.add(coupon);
            }
        }
        return list;
    }

    // ---- coin records and tips ----

    /** The account's coin records, newest first, of one type ("1" paid out, "0" added) or all, paged. */
    private JsonElement capital(BackendServer.Request request) throws BackendServer.ApiError {
        JsonObject account = account(request);
        String type = request.param("type");
        int page = Math.max(1, request.intParam("pageNum", 1));
        int size = Math.max(1, request.intParam("pageSize", 20));
        List<JsonObject> matching = new ArrayList<>();
        synchronized (server.data("users")) {
            JsonArray records = account.has("capital") ? account.getAsJsonArray("capital") : new JsonArray();
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject r = records.get(i).getAsJsonObject();
                if (type == null || type.equals(r.get("type").getAsString())) {
                    matching.add(r.deepCopy());
                }
            }
        }
        long now = System.currentTimeMillis();
        SimpleDateFormat month = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        SimpleDateFormat time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            JsonObject r = matching.get(i);
            Date at = new Date(r.has("time") ? r.get("time").getAsLong() : now - r.get("daysAgo").getAsLong() * DAY);
            JsonObject item = new JsonObject();
            item.addProperty("titleTime", month.format(at));
            item.addProperty("bizDesc", r.get("bizDesc").getAsString());
            item.addProperty("time", time.format(at));
            item.addProperty("type", r.get("type").getAsInt());
            item.addProperty("money", plain(r.get("money").getAsDouble()));
            item.addProperty("balance", plain(r.get("balance").getAsDouble()));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", matching.size());
        return data;
    }

    /** Pays money coins from the balance to the plan (and, for a sports plan, its expert) and records the tip. */
    private JsonElement tip(BackendServer.Request request, boolean sports) throws BackendServer.ApiError {
        JsonObject account = account(request);
        String projId = request.param("projid");
        double money = amount(request.param("money"));
        if (projId == null || projId.isEmpty() || (sports && (request.param("userid") == null || request.param("userid").isEmpty()))) {
            throw new BackendServer.ApiError(1, "方案不存在");
        }
        Double balance = users().changeBalance(account, -money);
        if (balance == null) {
            throw new BackendServer.ApiError(CODE_BALANCE_LOW, "余额不足，请先充值");
        }
        record(account, 1, money, "打赏专家", balance);
        JsonObject tip = new JsonObject();
        tip.addProperty("projid", projId);
        tip.addProperty("userid", sports ? request.param("userid") : "");
        tip.addProperty("customid", account.get("customid").getAsString());
        tip.addProperty("money", money);
        JsonObject data = server.data("recharge");
        synchronized (data) {
            data.getAsJsonArray("tips").add(tip);
        }
        return JsonNull.INSTANCE;
    }

    // ---- helpers ----

    private UserApi users() {
        return UserApi.of(server);
    }

    private JsonObject account(BackendServer.Request request) throws BackendServer.ApiError {
        return users().account(request);
    }

    private void record(JsonObject account, int type, double money, String desc, double balance) {
        JsonObject r = new JsonObject();
        r.addProperty("time", System.currentTimeMillis());
        r.addProperty("type", type);
        r.addProperty("money", money);
        r.addProperty("bizDesc", desc);
        r.addProperty("balance", balance);
        synchronized (server.data("users")) {
            if (!account.has("capital")) {
                account.add("capital", new JsonArray());
            }
            account.getAsJsonArray("capital").add(r);
        }
    }

    private JsonObject ownOrder(JsonObject account, String id) throws BackendServer.ApiError {
        JsonObject order = id == null ? null : orders.get(id);
        if (order == null || !order.get("phone").getAsString().equals(account.get("phone").getAsString())) {
            throw new BackendServer.ApiError(1, "订单不存在");
        }
        return order;
    }

    private static double balanceOf(JsonObject account) {
        return account.has("balance") ? account.get("balance").getAsDouble() : 0;
    }

    /** A positive amount of money sent as text ("50.0", "0.01"). */
    private static double amount(String value) throws BackendServer.ApiError {
        try {
            double money = Double.parseDouble(value);
            if (money > 0) {
                return money;
            }
        } catch (NumberFormatException | NullPointerException e) {
            // refused below
        }
        throw new BackendServer.ApiError(1, "金额有误");
    }

    private static String plain(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The request's value equals the way's, both counting a missing value as empty. */
    private static boolean same(JsonObject way, BackendServer.Request request, String key) {
        String expected = string(way, key);
        String sent = request.param(key);
        return (expected == null ? "" : expected).equals(sent == null ? "" : sent);
    }

    /** The text the app encrypted with the public key: RSA-decrypted Base64, read as UTF-8. */
    private String decrypt(String encrypted) throws BackendServer.ApiError {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, server.privateKey());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new BackendServer.ApiError(1, "银行卡信息有误");
        }
    }

    /** A copy of a section of data/recharge.json. */
    private JsonElement section(String key) {
        JsonObject data = server.data("recharge");
        synchronized (data) {
            return data.get(key).deepCopy();
        }
    }
}
