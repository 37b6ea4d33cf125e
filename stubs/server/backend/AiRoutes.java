// Stand-in for the app's AI host (the config's ai_domain, /ai/openapi/...), which can't be had: it
// serves the AI pages' navigation, templates, tags, prices and the account's AI state (AI token,
// AI coins, AI VIP, free times, materials, orders). AI creation is rendered by the real backend;
// here each order is kept and, once looked at, answers with a plain placeholder picture or clip of
// its own (catalogue "ai" placeholder), computing nothing from the faces.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

final class AiRoutes {

    /** The code the AI pages read as "no free time and too few AI coins". */
    static final int NO_BALANCE = 9020;
    /** Order states of the records: processing, failed, done. */
    private static final String PROCESSING = "1", FAILED = "2", DONE = "3";

    private final Routes routes;
    private final Accounts accounts;
    private final Catalogue catalogue;
    /** Uploaded materials' bytes by id (served at /ai/material/<id>). */
    private final java.util.Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private int nextId = 1;
    private final java.util.Random random = new java.util.Random();

    private AiRoutes(Routes routes, BackendServer server) {
        this.routes = routes;
        this.accounts = server.accounts;
        this.catalogue = server.catalogue;
    }

    static void register(Routes routes, BackendServer server) {
        AiRoutes ai = new AiRoutes(routes, server);
        // The AI token of the main API's account, sent to the AI host as ai-token.
        routes.add("/api/v2/ai/getToken", call -> {
            JsonObject out = new JsonObject();
            out.addProperty("token", server.accounts.aiToken(routes.account(call)));
            return out;
        });
        // The AI edition's channels (ai2_channels) have their own pages.
        routes.add("/ai/openapi/app_page/v1/bottom_nav", call -> ai.data().get(ai.data().getAsJsonArray("ai2_channels")
                .contains(new com.google.gson.JsonPrimitive(call.header("channelid"))) ? "bottom_nav_ai2" : "bottom_nav"));
        routes.add("/ai/openapi/app_page/v1/top_nav", call -> ai.data().get("top_nav"));
        routes.add("/ai/openapi/app_page/v1/page_info", ai::pageInfo);
        routes.add("/ai/openapi/config/v4", call -> ai.data().get("config"));
        routes.add("/ai/openapi/advertise/v1/list", call -> ai.data().get("ads"));
        routes.add("/ai/openapi/member/v1/profile", ai::profile);
        routes.add("/ai/openapi/member/amount/v2/query/amount", ai::amount);
        routes.add("/ai/openapi/aimemberextra/v1/freeTimes", ai::freeTimes);
        routes.add("/ai/openapi/aimemberextra/v1/freeTimesList", ai::freeTimesList);
        routes.add("/ai/openapi/template_category/v1/list_all", ai::templateCategories);
        routes.add("/ai/openapi/template/v1/list", ai::templates);
        routes.add("/ai/openapi/material/v1/uploads", ai::upload);
        routes.add("/ai/openapi/material/v1/list", call -> ai.materials(ai.account(call), call.param("aiType")));
        routes.add("/ai/openapi/material/v1/delete", call -> {
            synchronized (server.accounts) {
                server.accounts.ai(ai.account(call)).materials.removeIf(m -> m.get("url").getAsString().equals(call.param("url")));
            }
            return null;
        });
        routes.add("/ai/material/", ai::materialFile);
        routes.add("/ai/openapi/order/v1/face", call -> ai.order(call, "2", ai.template(call).get("price").getAsString(), call.param("facePicture")));
        routes.add("/ai/openapi/order/v1/video", call -> ai.order(call, "3", ai.template(call).get("price").getAsString(), call.param("facePicture")));
        routes.add("/ai/openapi/order/v1/customize_face", call -> ai.order(call, "4", ai.price("customizeFacePrice"), call.param("facePicture")));
        routes.add("/ai/openapi/draw/v1/list_tags", call -> ai.data().get("draw"));
        routes.add("/ai/openapi/draw/v1/blind_box", ai::blindBox);
        routes.add("/ai/openapi/order/v1/draw", call -> ai.order(call, "5", ai.price("drawingPrice"), null));
        routes.add("/ai/openapi/clothing/v1/list", call -> ai.data().get("clothing"));
        routes.add("/ai/openapi/order/v1/clothing", call -> ai.order(call, "1", ai.price("clothingPrice"), call.param("originPicture")));
        routes.add("/ai/openapi/order/v1/list", ai::orders);
        routes.add("/ai/openapi/ai_vip/v1/list_all", call -> ai.data().get("vip_packages"));
        routes.add("/ai/openapi/pay/v1/prompt", call -> ai.data().get("pay_prompt"));
        routes.add("/ai/openapi/pay/v1/allpay", ai::payTypes);
        routes.add("/ai/openapi/pay/v1/price", call -> ai.data().get("recharge_prices"));
        routes.add("/ai/openapi/pay/v1/create", ai::pay);
        routes.add("/ai/openapi/pay/v1/record", ai::payRecord);
        routes.add("/ai/openapi/recharge/activity/v1/list", call -> ai.data().get("recharge_activities"));
        routes.add("/ai/pay/", ai::payPage);
        routes.add("/ai/openapi/order/v1/delete", ai::deleteOrder);
        // The AI edition's scenes (templateId names a scene): a scene order is a video face swap.
        routes.add("/ai/openapi/scenes/v1/list", call -> ai.data().get("scenes"));
        routes.add("/ai/openapi/order/v1/video_draw", call -> {
            ai.template(call, "scenes");
            return ai.order(call, "3", ai.price("videoDrawPrice"), call.param("facePicture"));
        });
    }

    private JsonObject data() {
        return catalogue.object("ai");
    }

    /** The account of the request's ai-token header. */
    private Accounts.Account account(BackendServer.Call call) {
        String token = call.header("ai-token");
        return accounts.byAiToken(token.isEmpty() ? null : token);
    }

    /** HomeItemEntity modules of an AI page (pageId, a top_nav id). */
    private Object pageInfo(BackendServer.Call call) {
        JsonElement page = data().getAsJsonObject("pages").get(call.param("pageId"));
        if (page == null) throw new BackendServer.Failure(Accounts.REFUSED, "页面不存在");
        return page;
    }

    /** AIUserBean: vipFlag "1" while the AI VIP lasts. */
    private Object profile(BackendServer.Call call) {
        Accounts.Account account = account(call);
        JsonObject out = new JsonObject();
        out.addProperty("id", account.userId);
        out.addProperty("account", account.account);
        out.addProperty("avatar", "/media/img/avatar-" + (Integer.parseInt(account.userId) % 4 + 1) + ".png");
        out.addProperty("vipFlag", isVip(accounts.ai(account)) ? "1" : "0");
        return out;
    }

    /** PayAmountBean: the AI coins; none are given away here. */
    private Object amount(BackendServer.Call call) {
        JsonObject out = new JsonObject();
        out.addProperty("amount", String.valueOf(accounts.ai(account(call)).coins));
        out.addProperty("giveAmount", "0");
        return out;
    }

    /** FreeTimesBean: the free times left for aiType (clothing, 1, when none is named). */
    private Object freeTimes(BackendServer.Call call) {
        Accounts.AiState state = accounts.ai(account(call));
        String type = call.param("aiType").isEmpty() ? "1" : call.param("aiType");
        JsonObject out = new JsonObject();
        synchronized (accounts) {
            out.addProperty("count", state.freeTimes.getOrDefault(type, 0));
        }
        return out;
    }

    /** AITimesBean: the free times of each kind, and the AI VIP. */
    private Object freeTimesList(BackendServer.Call call) {
        Accounts.AiState state = accounts.ai(account(call));
        JsonObject out = new JsonObject();
        synchronized (accounts) {
            out.addProperty("clothingTimes", String.valueOf(state.freeTimes.getOrDefault("1", 0)));
            out.addProperty("faceTimes", String.valueOf(state.freeTimes.getOrDefault("2", 0)));
            out.addProperty("videoTimes", String.valueOf(state.freeTimes.getOrDefault("3", 0)));
            out.addProperty("customizeFaceTimes", String.valueOf(state.freeTimes.getOrDefault("4", 0)));
            out.addProperty("drawTimes", String.valueOf(state.freeTimes.getOrDefault("5", 0)));
            out.addProperty("vipStatus", isVip(state) ? "1" : "0");
            out.addProperty("effectiveTime", isVip(state) ? date(state.vipUntil) : "");
        }
        return out;
    }

    /** The template categories of a type (2 pictures, 3 videos). */
    private Object templateCategories(BackendServer.Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement category : data().getAsJsonArray("template_categories")) {
            if (category.getAsJsonObject().get("type").getAsString().equals(call.param("type"))) out.add(category);
        }
        return out;
    }

    /** AITemplateBean pages of a type (2 pictures, 3 videos, 5 drawings) and category (sort 2 newest, 3 hottest, 1 all), page and pageSize. */
    private Object templates(BackendServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("templates")) {
            JsonObject template = element.getAsJsonObject();
            boolean inCategory = call.param("categoryId").isEmpty() || template.get("categoryId").getAsString().equals(call.param("categoryId"));
            if (inCategory && template.get("type").getAsString().equals(call.param("type"))) found.add(template);
        }
        if (call.param("sort").equals("2")) found.sort((a, b) -> b.get("id").getAsString().compareTo(a.get("id").getAsString()));
        if (call.param("sort").equals("3")) found.sort((a, b) -> b.get("hot").getAsInt() - a.get("hot").getAsInt());
        int size = Math.max(1, call.intParam("pageSize", 20));
        int from = Math.min((Math.max(1, call.intParam("page", 1)) - 1) * size, found.size());
        JsonArray out = new JsonArray();
        for (JsonObject template : found.subList(from, Math.min(from + size, found.size()))) out.add(template);
        return out;
    }

    private JsonObject template(BackendServer.Call call) {
        return template(call, "templates");
    }

    /** The entry of this list (templates, scenes) that the request's templateId names. */
    private JsonObject template(BackendServer.Call call, String list) {
        for (JsonElement element : data().getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(call.param("templateId"))) return element.getAsJsonObject();
        }
        throw new BackendServer.Failure(Accounts.REFUSED, "模板不存在");
    }

    private String price(String key) {
        return data().getAsJsonObject("config").get(key).getAsString();
    }

    /** A blind box: one tag of each titled group, picked at random; AI VIP tags only for a VIP userType (2, 3). */
    private Object blindBox(BackendServer.Call call) {
        boolean vip = call.intParam("userType", 1) > 1;
        JsonArray out = new JsonArray();
        for (JsonElement category : data().getAsJsonObject("draw").getAsJsonArray("categories")) {
            for (JsonElement title : category.getAsJsonObject().getAsJsonArray("titles")) {
                List<String> ids = new ArrayList<>();
                for (JsonElement tag : title.getAsJsonObject().getAsJsonArray("tags")) {
                    JsonObject t = tag.getAsJsonObject();
                    if (vip || !t.has("isAIVip") || !t.get("isAIVip").getAsBoolean()) ids.add(t.get("id").getAsString());
                }
                if (!ids.isEmpty()) out.add(ids.get(random.nextInt(ids.size())));
            }
        }
        return out;
    }

    /** Takes the multipart "files" of an aiType as the account's materials (pictures only); answers the new ones. */
    private Object upload(BackendServer.Call call) {
        Accounts.Account account = account(call);
        String type = call.header("content-type");
        int at = type.indexOf("boundary=");
        if (at < 0) throw new BackendServer.Failure(Accounts.REFUSED, "请选择图片");
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String aiType = "";
        List<byte[]> pictures = new ArrayList<>();
        for (byte[] part : split(call.body, boundary)) {
            String head = headOf(part);
            byte[] content = java.util.Arrays.copyOfRange(part, head.length() + 4, part.length - 2);
            if (head.contains("filename=")) {
                if (!isPicture(content)) throw new BackendServer.Failure(Accounts.REFUSED, "图片格式不支持");
                pictures.add(content);
            } else if (head.contains("name=\"aiType\"")) {
                aiType = new String(content, StandardCharsets.UTF_8).trim();
            }
        }
        if (pictures.isEmpty()) throw new BackendServer.Failure(Accounts.REFUSED, "请选择图片");
        JsonArray added = new JsonArray();
        synchronized (accounts) {
            Accounts.AiState state = accounts.ai(account);
            for (byte[] picture : pictures) {
                String id = String.valueOf(nextId++);
                files.put(id, picture);
                JsonObject material = new JsonObject();
                material.addProperty("id", id);
                material.addProperty("url", "https://" + call.header("host") + "/ai/material/" + id);
                material.addProperty("aiType", aiType);
                state.materials.add(0, material);
                added.add(material.deepCopy());
            }
        }
        return added;
    }

    /** AIMaterialBean list: the account's materials of an aiType, newest first. */
    private Object materials(Accounts.Account account, String aiType) {
        JsonArray out = new JsonArray();
        synchronized (accounts) {
            for (JsonObject material : accounts.ai(account).materials) {
                if (material.get("aiType").getAsString().equals(aiType)) out.add(material.deepCopy());
            }
        }
        return out;
    }

    /** An uploaded picture, Base64-coded as the app's image fetcher reads pictures. */
    private Object materialFile(BackendServer.Call call) {
        byte[] bytes = files.get(call.path.substring("/ai/material/".length()));
        if (bytes == null) return new BackendServer.Raw(404, "text/plain; charset=utf-8", new byte[0]);
        return new BackendServer.Raw("text/plain; charset=utf-8", Base64.getEncoder().encode(bytes));
    }

    /**
     * Places an order of an AI type at a price: a free time of the type if one is left, else the
     * AI coins; with neither it is refused as NO_BALANCE. StatusBean status "1" when placed.
     */
    private Object order(BackendServer.Call call, String aiType, String price, String material) {
        Accounts.Account account = account(call);
        if (material != null && material.isEmpty()) throw new BackendServer.Failure(Accounts.REFUSED, "请先上传图片");
        int cost = Integer.parseInt(price);
        synchronized (accounts) {
            Accounts.AiState state = accounts.ai(account);
            int free = state.freeTimes.getOrDefault(aiType, 0);
            if (free > 0) {
                state.freeTimes.put(aiType, free - 1);
            } else if (state.coins >= cost) {
                state.coins -= cost;
            } else {
                throw new BackendServer.Failure(NO_BALANCE, "余额不足，请充值后再试");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "AI" + System.currentTimeMillis() + (nextId++));
            order.addProperty("createTime", date(Accounts.now()));
            order.addProperty("priceText", free > 0 ? "免费次数" : cost + "个");
            order.addProperty("drawTags", tagNames(call.param("tags")));
            order.addProperty("remark", "");
            order.addProperty("materialPicture", material == null ? "" : material);
            order.addProperty("successPicture", "");
            order.addProperty("deleted", "0");
            order.addProperty("type", aiType);
            order.addProperty("state", PROCESSING);
            state.orders.add(0, order);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", "1");
        out.addProperty("message", "订单已提交");
        return out;
    }

    /**
     * AIOrdersBean pages of a type and state. A processing order is rendered when it is looked
     * at: done with the placeholder while its picture is still among the account's materials,
     * failed once that picture is gone.
     */
    private Object orders(BackendServer.Call call) {
        Accounts.Account account = account(call);
        List<JsonObject> found = new ArrayList<>();
        synchronized (accounts) {
            Accounts.AiState state = accounts.ai(account);
            for (JsonObject order : state.orders) {
                if (order.get("state").getAsString().equals(PROCESSING)) render(state, order, call.header("host"));
                if (order.get("type").getAsString().equals(call.param("type"))
                        && (call.param("state").isEmpty() || order.get("state").getAsString().equals(call.param("state")))) {
                    found.add(order.deepCopy());
                }
            }
        }
        int size = Math.max(1, call.intParam("pageSize", 20));
        int from = Math.min((Math.max(1, call.intParam("page", 1)) - 1) * size, found.size());
        JsonArray out = new JsonArray();
        for (JsonObject order : found.subList(from, Math.min(from + size, found.size()))) out.add(order);
        return out;
    }

    private void render(Accounts.AiState state, JsonObject order, String host) {
        String material = order.get("materialPicture").getAsString();
        boolean kept = material.isEmpty() || state.materials.stream().anyMatch(m -> m.get("url").getAsString().equals(material));
        if (!kept) {
            order.addProperty("state", FAILED);
            order.addProperty("remark", "素材已删除，生成失败");
            return;
        }
        order.addProperty("state", DONE);
        JsonObject placeholder = data().getAsJsonObject("placeholder");
        if (order.get("type").getAsString().equals("3")) {
            order.addProperty("successVideo", "https://" + host + placeholder.get("video").getAsString());
        }
        order.addProperty("successPicture", "https://" + host + placeholder.get("picture").getAsString());
    }

    /** Deletes the account's order orderNo. */
    private Object deleteOrder(BackendServer.Call call) {
        Accounts.Account account = account(call);
        synchronized (accounts) {
            if (!accounts.ai(account).orders.removeIf(o -> o.get("orderNo").getAsString().equals(call.param("orderNo")))) {
                throw new BackendServer.Failure(Accounts.REFUSED, "订单不存在");
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- AI VIP and AI coins

    /** RechargeBean: the pay types; for an amount (an AI VIP package) AI coins pay too. */
    private Object payTypes(BackendServer.Call call) {
        JsonArray list = data().getAsJsonArray("pay_types").deepCopy();
        if (!call.param("amount").isEmpty()) list.add(data().getAsJsonObject("coin_pay"));
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /**
     * PayBean for an order of payid at amount for extra (an AI VIP package id, else AI coins).
     * With AI coins a package is paid at once (AI VIP for its days) or refused when they are short;
     * any other pay type leads to a pay page that never pays.
     */
    private Object pay(BackendServer.Call call) {
        Accounts.Account account = account(call);
        JsonObject vip = null;
        for (JsonElement element : data().getAsJsonArray("vip_packages")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(call.param("extra"))) vip = element.getAsJsonObject();
        }
        boolean coins = data().getAsJsonObject("coin_pay").get("id").getAsString().equals(call.param("payid"));
        if (coins && vip == null) throw new BackendServer.Failure(Accounts.REFUSED, "AI币不能充值AI币");
        JsonObject record = new JsonObject();
        synchronized (accounts) {
            Accounts.AiState state = accounts.ai(account);
            int price = vip == null ? Integer.parseInt(call.param("amount")) : vip.get("price").getAsInt();
            if (coins) {
                if (state.coins < price) throw new BackendServer.Failure(Accounts.REFUSED, "AI币余额不足，请先充值");
                state.coins -= price;
                state.vipUntil = Math.max(state.vipUntil, Accounts.now()) + vip.get("days").getAsLong() * 86400L;
            }
            record.addProperty("id", String.valueOf(nextId++));
            record.addProperty("log_name", vip == null ? "充值" + price + "AI币" : vip.get("name").getAsString());
            record.addProperty("amount", String.valueOf(price));
            record.addProperty("status", coins ? 0 : 1);
            record.addProperty("addtime", date(Accounts.now()));
            state.payments.add(0, record);
        }
        JsonObject out = new JsonObject();
        out.addProperty("url", "https://" + call.header("host") + "/ai/pay/" + record.get("id").getAsString());
        return out;
    }

    /** A pay order's page: paid for AI coins, else waiting for a payment that never comes. */
    private Object payPage(BackendServer.Call call) {
        String id = call.path.substring("/ai/pay/".length());
        String text = null;
        synchronized (accounts) {
            for (Accounts.AiState state : accounts.aiStates()) {
                for (JsonObject record : state.payments) {
                    if (record.get("id").getAsString().equals(id)) {
                        text = record.get("log_name").getAsString() + (record.get("status").getAsInt() == 0 ? "：已支付" : "：等待支付");
                    }
                }
            }
        }
        if (text == null) return new BackendServer.Raw(404, "text/html; charset=utf-8", new byte[0]);
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"></head><body><h1>" + text + "</h1></body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** AIRechargeBean: the account's pay orders, with the paid count and sum. */
    private Object payRecord(BackendServer.Call call) {
        Accounts.AiState state = accounts.ai(account(call));
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        int sum = 0, count = 0;
        synchronized (accounts) {
            for (JsonObject record : state.payments) {
                list.add(record.deepCopy());
                if (record.get("status").getAsInt() == 0) {
                    count++;
                    sum += record.get("amount").getAsInt();
                }
            }
        }
        out.addProperty("sum", String.valueOf(sum));
        out.addProperty("count", count);
        out.addProperty("give", "0");
        out.add("list", list);
        return out;
    }

    // ---------------------------------------------------------------- helpers

    /** The names of a draw order's tags (a JSON list of SelectTags), comma-separated. */
    private static String tagNames(String tags) {
        if (tags.isEmpty()) return "";
        List<String> names = new ArrayList<>();
        for (JsonElement tag : com.google.gson.JsonParser.parseString(tags).getAsJsonArray()) {
            JsonElement name = tag.getAsJsonObject().get("name");
            if (name != null && !name.isJsonNull()) names.add(name.getAsString());
        }
        return String.join(",", names);
    }

    private static boolean isVip(Accounts.AiState state) {
        return state.vipUntil > Accounts.now();
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000L));
    }

    /** PNG, JPEG, GIF or WebP by their first bytes. */
    private static boolean isPicture(byte[] b) {
        return b.length > 12 && ((b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
                || (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8)
                || (b[0] == 'G' && b[1] == 'I' && b[2] == 'F')
                || (b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E'));
    }

    /** The parts of a multipart body between its boundaries (each from after the boundary's line break). */
    private static List<byte[]> split(byte[] body, byte[] boundary) {
        List<byte[]> parts = new ArrayList<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int from = start + boundary.length + 2;
            int next = indexOf(body, boundary, from);
            if (next < 0 || from > body.length) break;
            parts.add(java.util.Arrays.copyOfRange(body, from, next));
            start = next;
        }
        return parts;
    }

    /** A part's header lines, up to the blank line (read as ISO-8859-1, one char per byte). */
    private static String headOf(byte[] part) {
        String text = new String(part, StandardCharsets.ISO_8859_1);
        int end = text.indexOf("\r\n\r\n");
        return end < 0 ? text : text.substring(0, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
