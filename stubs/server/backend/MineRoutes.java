// Stand-in for the app's own backend server, which can't be had: the paths of the mine tab (its
// balances, sign-in and unread dot), messages and notices, settings (version check with the APK
// download, user agreement) and invite, each computed from the request, Accounts and the
// catalogue's "mine" object.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/**
 * Registers handlers on Routes that read per-account state from Accounts, and fixed texts and
 * rewards from the catalogue's "mine" object and "notices" array. Message and notice lists are
 * paged ten at a time by the page parameter, and listing a page marks what it shows as read, so
 * isRead reports each item's state from before that call. The sign-in week counts the days signed
 * in the current run of seven: a streak of 7 gives 7 when signed today, but 0, a new run, when
 * not. The version check publishes a generated APK body on the file host and answers its URL;
 * without a version parameter, is_new is 0.
 */
final class MineRoutes {

    private static final int PAGE_SIZE = 10;

    private MineRoutes() {
    }

    static void register(Routes routes, BackendServer server) {
        Accounts accounts = server.accounts;
        Catalogue catalogue = server.catalogue;
        // ------------------------------------------------ balances and view times
        routes.add("/api/chess.baison/amount", call -> {
            JsonObject out = new JsonObject();
            out.addProperty("freeMoney", String.valueOf(accounts.gameGold(routes.account(call))));
            return out;
        });
        routes.add("/api/member/view_times_v3", call -> {
            JsonObject out = new JsonObject();
            Accounts.MovieState state = accounts.movieState(routes.account(call));
            synchronized (accounts) {
                out.addProperty("times", state.viewDay == Accounts.today() ? state.viewsToday : 0);
            }
            return out;
        });
        // The recharge gifts are ActivityRoutes'.
        // ------------------------------------------------ sign-in: a week of days, the catalogue's reward each
        routes.add("/api/signin/index", call -> signInWeek(accounts, catalogue, routes.account(call)));
        BackendServer.Route sign = call -> {
            if (!accounts.signIn(routes.account(call), catalogue.object("mine").getAsJsonArray("sign_in_rewards"))) throw new BackendServer.Failure(Accounts.REFUSED, "今日已签到");
            JsonObject out = new JsonObject();
            out.add("domains", new JsonArray());
            return out;
        };
        routes.add("/api/signin/sign", sign);
        routes.add("/api/signin/sign_v2", sign);
        // ------------------------------------------------ messages and notices: a list shown is read
        routes.add("/api/member/message", call -> {
            Accounts.Account account = routes.account(call);
            JsonArray list = new JsonArray();
            for (Accounts.Message message : page(call, accounts.messages(account))) {
                list.add(item(message.id, message.title, message.content, message.time, message.read));
                accounts.markRead(message);
            }
            return listOf(list);
        });
        routes.add("/api/member/message_show", call -> {
            for (Accounts.Message message : accounts.messages(routes.account(call))) {
                if (message.id.equals(call.param("id"))) {
                    accounts.markRead(message);
                    return html(message.content);
                }
            }
            throw new BackendServer.Failure(Accounts.REFUSED, "消息不存在");
        });
        routes.add("/api/member/notice", call -> {
            Accounts.Account account = routes.account(call);
            JsonArray list = new JsonArray();
            for (JsonElement element : page(call, catalogue.array("notices").asList())) {
                JsonObject notice = element.getAsJsonObject();
                String id = notice.get("id").getAsString();
                synchronized (accounts) {
                    list.add(item(id, notice.get("title").getAsString(), notice.get("content").getAsString(),
                            notice.get("create_time").getAsString(), !account.readNotices.add(id)));
                }
            }
            return listOf(list);
        });
        routes.add("/api/member/notice_show", call -> {
            Accounts.Account account = routes.account(call);
            for (JsonElement element : catalogue.array("notices")) {
                JsonObject notice = element.getAsJsonObject();
                if (notice.get("id").getAsString().equals(call.param("id"))) {
                    synchronized (accounts) {
                        account.readNotices.add(call.param("id"));
                    }
                    return html(notice.get("content").getAsString());
                }
            }
            throw new BackendServer.Failure(Accounts.REFUSED, "公告不存在");
        });
        // ------------------------------------------------ settings
        routes.add("/api/app/check", call -> {
            JsonObject release = accounts.release();
            boolean newer = release.get("version_code").getAsInt() > call.intParam("version", Integer.MAX_VALUE);
            JsonObject out = new JsonObject();
            out.addProperty("is_new", newer ? 1 : 0);
            out.addProperty("force", newer ? release.get("force").getAsInt() : 0);
            String name = release.get("version_name").getAsString();
            out.addProperty("version_name", name);
            out.addProperty("url", server.files.publish("/apk/" + name + ".apk", ("APK " + name + "\n").repeat(4096)));
            out.addProperty("content", release.get("content").getAsString());
            return out;
        });
        routes.add("/api/app/get_user_agreement", call -> html(catalogue.object("mine").get("user_agreement").getAsString()));
        // ------------------------------------------------ invite
        routes.add("/api/member/promote_param", call -> {
            Accounts.Account account = routes.account(call);
            String code = accounts.promoCode(account);
            JsonObject out = new JsonObject();
            out.addProperty("promo_code", code);
            out.addProperty("promo_links", "https://" + Routes.host(call) + "/page/promo?code=" + code);
            return out;
        });
        routes.add("/api/member/promo_list_v3", call -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Long> invitee : accounts.invitees(routes.account(call)).entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("account", invitee.getKey());
                item.addProperty("create_time", invitee.getValue() == 0 ? "" : time(invitee.getValue()));
                item.addProperty("content", catalogue.object("mine").get("invite_reward").getAsString());
                list.add(item);
            }
            return listOf(list);
        });
        routes.add("/api/member/promo_code", call -> {
            accounts.bindInviteCode(routes.account(call), call.param("promo_code"));
            return new JsonObject();
        });
    }

    /** MySignInEntity: the days of this week's run (a run starts again after 7), signed ones marked. */
    private static JsonObject signInWeek(Accounts accounts, Catalogue catalogue, Accounts.Account account) {
        int streak = accounts.signInStreak(account);
        int signed = streak == 0 ? 0 : accounts.signedInToday(account) ? (streak - 1) % 7 + 1 : streak % 7;
        JsonArray days = new JsonArray();
        JsonArray rewards = catalogue.object("mine").getAsJsonArray("sign_in_rewards");
        for (int i = 0; i < rewards.size(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("times", rewards.get(i).getAsInt());
            day.addProperty("isSigned", i < signed);
            days.add(day);
        }
        JsonObject out = new JsonObject();
        out.add("sign", days);
        return out;
    }

    /** MessageItemDataModel. */
    private static JsonObject item(String id, String title, String content, String time, boolean read) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("content", content);
        item.addProperty("create_time", time);
        item.addProperty("isRead", read);
        return item;
    }

    private static <T> List<T> page(BackendServer.Call call, List<T> all) {
        int page = Math.max(1, call.intParam("page", 1));
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** HtmlEntiy. */
    private static JsonObject html(String content) {
        JsonObject out = new JsonObject();
        out.addProperty("content", content);
        return out;
    }

    private static String time(long seconds) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochSecond(seconds).atZone(ZoneOffset.UTC));
    }
}
