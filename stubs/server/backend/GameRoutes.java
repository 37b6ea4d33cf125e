// Stand-in for the app's own backend server, which can't be had: the games tab (game list, configs,
// marquee), the game platform's account and pages, the game wallet (balance, configs, promos,
// statements) and withdrawals to bank cards. The games are the game platform's own
// pages, which can't be had either: plain pages of this server (/game/<name>) stand for them, open
// only to a player the platform registered. A game balance moves only by a test's own call
// (Accounts.creditGameGold), the game hall's daily sign-in bonus (WebRoutes' signin) and withdrawals.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Registers handlers on Routes that answer from two sources: the catalogue's "games" object for
 * fixed data (game list, marquee, banks, withdrawal limits, promos, page titles) and Accounts for
 * per-account state (game player, gold, statements, bank cards). The marquee, base config, promos,
 * configs, bank list and /game/ handlers never call routes.account; the others resolve the caller
 * first. The URL that userConfig answers points back at this server's /game/ route, which repeats
 * the same title lookup and checks the player named in its query. Statements are paged by page and
 * row, with row raised to at least 1, and a page past the end gives an empty list.
 */
final class GameRoutes {

    private GameRoutes() {
    }

    static void register(Routes routes, BackendServer server) {
        Accounts accounts = server.accounts;
        Catalogue catalogue = server.catalogue;
        // ------------------------------------------------ games tab and the game platform
        routes.add("/api/v2/game/getList", call -> {
            routes.account(call);
            return catalogue.object("games").getAsJsonArray("list");
        });
        routes.add("/api/v2/marquee/index", call -> catalogue.object("games").get("marquee"));
        routes.add("/api/v2/game/baseConfig", call -> {
            JsonObject out = new JsonObject();
            out.add("keFuUrl", catalogue.object("games").get("kefu_url"));
            return out;
        });
        routes.add("/api/v2/game/register", call -> {
            JsonObject out = new JsonObject();
            out.addProperty("username", accounts.registerGamePlayer(routes.account(call)));
            return out;
        });
        routes.add("/api/v2/game/wallet", call -> {
            JsonObject out = new JsonObject();
            out.addProperty("availableMoney", String.valueOf(accounts.gameGold(routes.account(call))));
            return out;
        });
        // type: a page of the player's (myDeposit, withDraw, ...) or a game's alias.
        routes.add("/api/v2/game/userConfig", call -> {
            String player = accounts.gamePlayer(routes.account(call));
            if (player == null) throw new BackendServer.Failure(Accounts.REFUSED, "请先注册游戏账号");
            if (title(catalogue, call.param("type")) == null) throw new BackendServer.Failure(Accounts.REFUSED, "游戏不存在");
            JsonObject out = new JsonObject();
            out.addProperty("url", "https://" + Routes.host(call) + "/game/" + call.param("type") + "?player=" + player);
            return out;
        });
        routes.add("/game/", call -> {
            String title = title(catalogue, call.path.substring("/game/".length()));
            if (title == null || !accounts.isGamePlayer(call.param("player"))) {
                return new BackendServer.Raw(404, "text/html; charset=utf-8", "<h1>404</h1>".getBytes(StandardCharsets.UTF_8));
            }
            String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                    + "<body><h1>" + title + "</h1><p>" + call.param("player") + "</p></body></html>";
            return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        // ------------------------------------------------ game wallet
        routes.add("/api/chess.baison/configs", call -> {
            JsonObject games = catalogue.object("games");
            JsonObject out = new JsonObject();
            out.add("withdrawal_min", games.get("withdrawal_min"));
            out.add("withdrawal_max", games.get("withdrawal_max"));
            return out;
        });
        routes.add("/api//personal.deposit/promos", call -> {
            JsonObject out = new JsonObject();
            out.add("list", catalogue.object("games").get("promos"));
            return out;
        });
        // GameGoldRecordEntity pages (page, row), newest first.
        routes.add("/api/chess.baison/statements", call -> {
            List<Accounts.Statement> all = accounts.statements(routes.account(call));
            int row = Math.max(1, call.intParam("row", 20));
            int from = Math.min((Math.max(1, call.intParam("page", 1)) - 1) * row, all.size());
            JsonArray list = new JsonArray();
            for (Accounts.Statement statement : all.subList(from, Math.min(from + row, all.size()))) {
                JsonObject item = new JsonObject();
                item.addProperty("itemType", statement.type);
                item.addProperty("typeValue", statement.title);
                item.addProperty("status", statement.type == 2 ? 1 : 5);
                item.addProperty("statusValue", statement.type == 2 ? "审核中" : "已到账");
                item.addProperty("askAmount", String.valueOf(statement.amount));
                item.addProperty("created_at", statement.time);
                if (statement.card != null) {
                    item.addProperty("bank_name", statement.card.bankName);
                    item.addProperty("bankNum", "**** " + statement.card.bankNo.substring(statement.card.bankNo.length() - 4));
                }
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        // ------------------------------------------------ bank cards and withdrawal
        routes.add("/api/personal.BankCard/getBanks", call -> catalogue.object("games").get("banks"));
        routes.add("/api/personal.BankCard/getCards", call -> {
            JsonArray out = new JsonArray();
            for (Accounts.BankCard card : accounts.bankCards(routes.account(call))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", card.id);
                item.addProperty("bank_name", card.bankName);
                item.addProperty("bank_no", card.bankNo);
                item.addProperty("account_name", card.accountName);
                out.add(item);
            }
            return out;
        });
        routes.add("/api/personal.BankCard/addCard", call -> {
            accounts.addBankCard(routes.account(call), call.param("real_name"), call.param("bank_no"), call.param("bank_name"));
            return null;
        });
        routes.add("/api/personal.BankCard/deleteCard", call -> {
            accounts.deleteBankCard(routes.account(call), call.param("id"));
            return null;
        });
        routes.add("/api/chess.baison/withdrawal", call -> {
            JsonObject games = catalogue.object("games");
            accounts.withdraw(routes.account(call), call.param("bank_id"), call.param("amount"),
                    games.get("withdrawal_min").getAsInt(), games.get("withdrawal_max").getAsInt());
            return null;
        });
    }

    /** The title of a player's page or of a game (by its alias); null for neither. */
    private static String title(Catalogue catalogue, String name) {
        JsonObject games = catalogue.object("games");
        if (games.getAsJsonObject("user_pages").has(name)) return games.getAsJsonObject("user_pages").get(name).getAsString();
        for (JsonElement category : games.getAsJsonArray("list")) {
            for (JsonElement section : category.getAsJsonObject().getAsJsonArray("child")) {
                for (JsonElement game : section.getAsJsonObject().getAsJsonArray("child")) {
                    if (name.equals(game.getAsJsonObject().get("aliasName").getAsString())) return game.getAsJsonObject().get("title").getAsString();
                }
            }
        }
        return null;
    }
}
