// Stand-in for the app's own backend server, which can't be had: the welfare and sales paths.
// Welfare: the account's game rebates by day, claimed all at once (the catalogue's
// "welfare" describes it); recharge gifts (the catalogue's "recharge_gift"), opened by their owner or
// exchanged by code; the points mall (the catalogue's "integral"), bought with the account's points
// and coins, each buy listed as an order; the flash sale (the catalogue's "seckill": time columns,
// status 1 over, 2 on, 3 not started, and one movie per product) and the group buy (the catalogue's
// "juhuasuan" bundles of movies), both bought with coins, after which the movies are the account's.
// Rebates, points and gifts are set only by a test's own call (Accounts.addRebate, creditPoints, addGift).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

final class ActivityRoutes {

    private final Routes routes;
    private final Accounts accounts;
    private final Catalogue catalogue;

    private ActivityRoutes(Routes routes, BackendServer server) {
        this.routes = routes;
        this.accounts = server.accounts;
        this.catalogue = server.catalogue;
    }

    static void register(Routes routes, BackendServer server) {
        ActivityRoutes activity = new ActivityRoutes(routes, server);
        // ------------------------------------------------ welfare
        routes.add("/api/baison_bet_active/active__info", call -> activity.catalogue.object("welfare"));
        routes.add("/api/baison_bet_active/get_bet", activity::rebates);
        routes.add("/api/baison_bet_active/get_money", call -> amount(activity.accounts.unclaimed(routes.account(call))));
        routes.add("/api/baison_bet_active/get_all_money", call -> amount(activity.accounts.welfare(routes.account(call)).claimed));
        routes.add("/api/baison_bet_active/get_active_money", call -> amount(activity.accounts.claimRebates(routes.account(call))));
        // ------------------------------------------------ recharge gifts
        routes.add("/api/recharge_gift/recharge_gift_info", call -> activity.catalogue.object("recharge_gift"));
        routes.add("/api/recharge_gift/get_recharge_gift_info", call -> activity.catalogue.object("recharge_gift").get("config"));
        routes.add("/api/recharge_gift/recharge_gift_list", call -> Routes.list(activity.accounts.gifts(routes.account(call), false)));
        routes.add("/api/recharge_gift/get_gift_list", call ->
                Routes.list(call.intParam("pageNum", 1) > 1 ? new ArrayList<>() : activity.accounts.gifts(routes.account(call), true)));
        // type 1: the account opens its own gift; 2: it exchanges a gift's code.
        routes.add("/api/recharge_gift/open_recharge_gift", call ->
                activity.accounts.openGift(routes.account(call), call.param("code").trim(), call.intParam("type", 2) == 1));
        // ------------------------------------------------ points mall
        routes.add("/api/v2/integral/list", activity::goods);
        routes.add("/api/v2/integral/buy", activity::buyGoods);
        routes.add("/api/v2/integral/orderList", call ->
                Routes.list(call.intParam("page", 1) > 1 ? new ArrayList<>() : activity.accounts.welfare(routes.account(call)).orders));
        // ------------------------------------------------ flash sale
        routes.add("/api/v2/whole_point_buy/getColumnList", call -> {
            JsonObject out = new JsonObject();
            out.add("column_list", activity.catalogue.object("seckill").get("columns"));
            return out;
        });
        routes.add("/api/v2/whole_point_buy/List", activity::saleProducts);
        routes.add("/api/v2/whole_point_buy/detail", activity::saleDetail);
        routes.add("/api/v2/whole_point_buy/buy", activity::buySale);
        // ------------------------------------------------ group buy
        routes.add("/api/v2/juhuasuan/list", call -> {
            List<JsonObject> bundles = new ArrayList<>();
            if (call.intParam("page", 1) == 1) {
                for (JsonElement bundle : activity.catalogue.array("juhuasuan")) bundles.add(activity.bundle(call, bundle.getAsJsonObject(), false));
            }
            return Routes.list(bundles);
        });
        routes.add("/api/v2/juhuasuan/detail", call -> activity.bundle(call, activity.bundle(call.param("id")), true));
        routes.add("/api/v2/juhuasuan/buy", activity::buyBundle);
    }

    private static JsonObject amount(double value) {
        JsonObject out = new JsonObject();
        out.addProperty("bet_preferential", String.format("%.2f", value));
        return out;
    }

    private static JsonObject movieCode(boolean bought) {
        JsonObject out = new JsonObject();
        out.addProperty("movie_code", bought ? 3 : 1);
        return out;
    }

    // ---------------------------------------------------------------- welfare

    /** GameBackWaterRecord of one day; time is y-M-d (the date picker leaves out the leading zeros). */
    private Object rebates(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        String date;
        try {
            date = LocalDate.parse(call.param("time"), DateTimeFormatter.ofPattern("y-M-d")).toString();
        } catch (DateTimeParseException e) {
            throw new BackendServer.Failure(Accounts.REFUSED, "日期有误");
        }
        List<JsonObject> list = accounts.rebates(account, date);
        double sum = 0;
        boolean open = false;
        for (JsonObject rebate : list) {
            sum += rebate.get("bet_preferential").getAsDouble();
            open |= !rebate.get("claimed").getAsBoolean();
        }
        JsonObject out = Routes.list(list);
        out.addProperty("sum", String.format("%.2f", sum));
        out.addProperty("status_info", list.isEmpty() ? "无返水" : open ? "待领取" : "已领取");
        return out;
    }

    // ---------------------------------------------------------------- points mall

    /** The points goods with their stock left and the tabs (change_type 1, 2, 3 are the tabs in order). */
    private Object goods(BackendServer.Call call) {
        routes.account(call);
        JsonObject integral = catalogue.object("integral");
        JsonArray list = new JsonArray();
        if (call.intParam("page", 1) == 1) {
            for (JsonElement element : integral.getAsJsonArray("goods")) {
                JsonObject goods = element.getAsJsonObject();
                int left = goods.get("inventory_num").getAsInt() - accounts.sold("goods:" + goods.get("id").getAsString());
                goods.addProperty("inventory_num", left);
                if (left <= 0) goods.addProperty("good_show_status", 2);
                list.add(goods);
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.add("change_type_list", integral.get("types"));
        return out;
    }

    private Object buyGoods(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        JsonObject integral = catalogue.object("integral");
        for (JsonElement element : integral.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (!goods.get("id").getAsString().equals(call.param("id"))) continue;
            int type = goods.get("change_type").getAsInt();
            goods.addProperty("type_name", integral.getAsJsonArray("types").get(type - 1).getAsJsonObject().get("title").getAsString());
            accounts.buyGoods(account, goods, call.intParam("num", 0));
            return null;
        }
        throw new BackendServer.Failure(Accounts.REFUSED, "商品不存在");
    }

    // ---------------------------------------------------------------- flash sale

    private JsonObject product(String id) {
        for (JsonElement element : catalogue.object("seckill").getAsJsonArray("products")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        throw new BackendServer.Failure(Accounts.REFUSED, "活动不存在");
    }

    /** The status of the product's time column: 1 over, 2 on, 3 not started. */
    private int columnStatus(JsonObject product) {
        for (JsonElement column : catalogue.object("seckill").getAsJsonArray("columns")) {
            JsonObject it = column.getAsJsonObject();
            if (it.get("start_time").getAsString().equals(product.get("start_time").getAsString())) return it.get("activity_status").getAsInt();
        }
        return 1;
    }

    /** A SeckillProductEntity (or, for the detail, a seckillDetailEntity) with the account's is_buy. */
    private JsonObject sale(BackendServer.Call call, JsonObject product) {
        Accounts.Account account = routes.account(call);
        Catalogue.Movie movie = catalogue.movie(product.get("movie_id").getAsString());
        int sold = accounts.sold("sale:" + product.get("id").getAsString());
        int left = product.get("inventory_num").getAsInt() - sold;
        boolean bought;
        synchronized (accounts) {
            bought = account.bought.contains(movie.id);
        }
        int status = columnStatus(product);
        JsonObject out = new JsonObject();
        out.addProperty("id", product.get("id").getAsInt());
        out.addProperty("movie_id", Integer.parseInt(movie.id));
        out.addProperty("title", movie.title);
        out.addProperty("movie_title", movie.title);
        out.addProperty("cover", movie.field("cover"));
        out.addProperty("price", product.get("price").getAsString());
        out.addProperty("orgin_price", String.valueOf(movie.price));
        out.addProperty("inventory_num", left);
        out.addProperty("show_sales", product.get("show_sales").getAsInt() + sold);
        out.addProperty("all_show_sales", product.get("show_sales").getAsInt() + product.get("inventory_num").getAsInt());
        out.addProperty("goods_status", bought ? 5 : status != 2 ? status : left <= 0 ? 4 : 2);
        out.addProperty("is_buy", bought ? 1 : 0);
        out.addProperty("countdown", status == 1 ? 0 : product.get("countdown").getAsInt());
        return out;
    }

    private Object saleProducts(BackendServer.Call call) {
        List<JsonObject> products = new ArrayList<>();
        if (call.intParam("page", 1) == 1) {
            for (JsonElement element : catalogue.object("seckill").getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                if (product.get("start_time").getAsString().equals(call.param("start_time"))) products.add(sale(call, product));
            }
        }
        return Routes.list(products);
    }

    private Object saleDetail(BackendServer.Call call) {
        return sale(call, product(call.param("id")));
    }

    /**
     * At the sale price while its column is on and stock is left, at the movie's original price
     * (outside the sale's stock) before it starts, not after it; movie_code 1 when the coins are short.
     */
    private Object buySale(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        JsonObject product = product(call.param("id"));
        JsonObject sale = sale(call, product);
        if (sale.get("is_buy").getAsInt() == 1) return movieCode(true);
        int status = columnStatus(product);
        if (status == 1) throw new BackendServer.Failure(Accounts.REFUSED, "秒杀已结束");
        if (sale.get("inventory_num").getAsInt() <= 0) throw new BackendServer.Failure(Accounts.REFUSED, "已抢光");
        List<String> movie = new ArrayList<>();
        movie.add(product.get("movie_id").getAsString());
        boolean early = status == 3;
        return movieCode(accounts.buySale(account, (early ? "early:" : "sale:") + product.get("id").getAsString(),
                sale.get(early ? "orgin_price" : "price").getAsInt(), movie));
    }

    // ---------------------------------------------------------------- group buy

    private JsonObject bundle(String id) {
        for (JsonElement element : catalogue.array("juhuasuan")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        throw new BackendServer.Failure(Accounts.REFUSED, "合辑不存在");
    }

    /** A JuhuasuanEntity with the account's is_buy; the detail comes with its movies. */
    private JsonObject bundle(BackendServer.Call call, JsonObject bundle, boolean withMovies) {
        Accounts.Account account = Routes.token(call) == null ? null : routes.account(call);
        JsonObject out = bundle.deepCopy();
        String id = bundle.get("id").getAsString();
        JsonArray ids = out.remove("movie_ids").getAsJsonArray();
        out.addProperty("movie_count", ids.size());
        out.addProperty("show_sales", bundle.get("show_sales").getAsInt() + accounts.sold("bundle:" + id));
        out.addProperty("is_buy", accounts.boughtBundle(account, id) ? 1 : 0);
        if (withMovies) {
            List<Catalogue.Movie> movies = new ArrayList<>();
            ids.forEach(movie -> movies.add(catalogue.movie(movie.getAsString())));
            out.add("movie_list", routes.movies(movies, account));
        }
        return out;
    }

    private Object buyBundle(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        JsonObject bundle = bundle(call.param("id"));
        String id = bundle.get("id").getAsString();
        if (accounts.boughtBundle(account, id)) return movieCode(true);
        List<String> movies = new ArrayList<>();
        bundle.getAsJsonArray("movie_ids").forEach(movie -> movies.add(movie.getAsString()));
        return movieCode(accounts.buySale(account, "bundle:" + id, bundle.get("price").getAsInt(), movies));
    }
}
