// Stand-in for the app's own backend server, which can't be had: the VIP and coin paths (VIP plans
// from the catalogue's "vip_plans", bought with the account's coins; the pay channels, amounts and
// prompt of its "pay"; recharge orders kept per account in Accounts). The pay URL leads to a page
// that never pays: no path here credits coins.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class VipRoutes {

    private final Routes routes;
    private final Accounts accounts;
    private final Catalogue catalogue;

    private VipRoutes(Routes routes, BackendServer server) {
        this.routes = routes;
        this.accounts = server.accounts;
        this.catalogue = server.catalogue;
    }

    static void register(Routes routes, BackendServer server) {
        VipRoutes vip = new VipRoutes(routes, server);
        routes.add("/api/vip/index", vip::vipIndex);
        routes.add("/api/vip/buy", vip::buyVip);
        routes.add("/api/line_pay/allpay", vip::channels);
        routes.add("/api/line_pay/payprice", call -> list(vip.channel(call.param("payid")).getAsJsonArray("amounts")));
        routes.add("/api/line_pay/otherConfig", call -> {
            JsonObject out = new JsonObject();
            out.add("prompt", vip.catalogue.object("pay").get("prompt"));
            return out;
        });
        routes.add("/api/v2/line_pay/amount", call -> {
            JsonObject out = new JsonObject();
            out.addProperty("amount", String.valueOf(routes.account(call).coins));
            return out;
        });
        routes.add("/api/line_pay/pay", vip::pay);
        routes.add("/api/line_pay/log", vip::log);
        routes.add("/pay/order/", vip::payPage);
    }

    /** The plans the stand-in offers now. */
    private JsonArray plans() {
        JsonArray out = new JsonArray();
        for (JsonElement plan : catalogue.array("vip_plans")) {
            if (!accounts.withdrawnPlans.contains(plan.getAsJsonObject().get("type").getAsInt())) out.add(plan);
        }
        return out;
    }

    /** MyVipEntity: the plans and the account's VIP and super VIP state. */
    private Object vipIndex(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        JsonObject out = new JsonObject();
        out.add("vip", plans());
        JsonObject vip = new JsonObject();
        vip.addProperty("is_vip", account.isVip() ? 1 : 0);
        vip.addProperty("expire_time", account.isVip() ? date(account.vipUntil) : null);
        out.add("is_vip", vip);
        JsonObject superVip = new JsonObject();
        superVip.addProperty("is_super_vip", account.isSuperVip() ? 1 : 0);
        superVip.addProperty("super_vip_expire_time", account.isSuperVip() ? date(account.superVipUntil) : null);
        out.add("is_super_vip", superVip);
        out.add("middle_vip_card_adv", new JsonArray());
        return out;
    }

    /** VipBuyData for a plan (type) the stand-in offers, paid with coins. */
    private Object buyVip(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        int type = call.intParam("type", -1);
        for (JsonElement element : plans()) {
            JsonObject plan = element.getAsJsonObject();
            if (plan.get("type").getAsInt() == type) {
                accounts.buyVip(account, plan);
                JsonObject out = new JsonObject();
                out.addProperty("give_amount", 0);
                return out;
            }
        }
        throw new BackendServer.Failure(Accounts.REFUSED, "套餐不存在");
    }

    /** RechargeData: the customer service link and the pay channels (less their amounts). */
    private Object channels(BackendServer.Call call) {
        JsonObject pay = catalogue.object("pay");
        JsonArray list = new JsonArray();
        for (JsonElement element : pay.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            channel.remove("amounts");
            list.add(channel);
        }
        JsonObject out = new JsonObject();
        out.add("payqq", pay.get("payqq"));
        out.add("list", list);
        return out;
    }

    private JsonObject channel(String id) {
        for (JsonElement element : catalogue.object("pay").getAsJsonArray("channels")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        throw new BackendServer.Failure(Accounts.REFUSED, "支付通道不存在");
    }

    /** PayResult: a new unpaid order of the amount on the channel, and the URL of its pay page. */
    private Object pay(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        JsonObject channel = channel(call.param("payid"));
        double amount;
        try {
            amount = Double.parseDouble(call.param("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) throw new BackendServer.Failure(Accounts.REFUSED, "请选择充值金额");
        Accounts.Order order = accounts.addOrder(account, channel.get("show_name").getAsString(), call.param("amount"));
        JsonObject out = new JsonObject();
        out.addProperty("url", "https://" + Routes.host(call) + "/pay/order/" + order.id);
        return out;
    }

    /** PayHistoryEntity: a page of the account's recharge orders (type 1); it keeps no other records. */
    private Object log(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        int page = Math.max(1, call.intParam("page", 1));
        int row = Math.max(1, call.intParam("row", 20));
        JsonArray list = new JsonArray();
        double sum = 0;
        int count = 0;
        synchronized (accounts) {
            List<Accounts.Order> orders = call.intParam("type", 1) == 1 ? accounts.orders(account) : List.of();
            for (int i = 0; i < orders.size(); i++) {
                Accounts.Order order = orders.get(i);
                if (order.paid) {
                    sum += Double.parseDouble(order.amount);
                    count++;
                }
                if (i < (page - 1) * row || i >= page * row) continue;
                JsonObject item = new JsonObject();
                item.addProperty("log_name", order.channel + "充值");
                item.addProperty("amount", order.amount);
                item.addProperty("status", order.paid ? 0 : 1);
                item.addProperty("addtime", date(order.time));
                list.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("sum", String.valueOf((int) sum));
        out.addProperty("count", count);
        out.addProperty("give", "0");
        out.add("list", list);
        return out;
    }

    /** The page a pay URL opens: it shows the order and pays nothing. */
    private Object payPage(BackendServer.Call call) {
        String id = call.path.substring("/pay/order/".length());
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>订单 " + id.replaceAll("\\D", "")
                + "</title></head><body><p>待支付</p></body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The newmessage paymsg: one message for each paid order the app was not yet told of. */
    static JsonArray payMessages(Accounts accounts, Accounts.Account account) {
        JsonArray out = new JsonArray();
        for (Accounts.Order order : accounts.tell(account)) {
            JsonObject message = new JsonObject();
            message.addProperty("content", "充值" + order.amount + "金币已到账");
            out.add(message);
        }
        return out;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject out = new JsonObject();
        out.add("list", items);
        return out;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
    }
}
