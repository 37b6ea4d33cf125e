// Stand-in for the app's own backend server, which can't be had: in-app web pages and links. Ad
// and banner taps are counted per ad (/api/app/click_adv); the pages the links lead to are
// Routes' /page/ paths. The game platform's entries: the game hall's sign-in URL and the game token,
// whose link source (the catalogue's game_entry) sends the game wallet's start to the sports page.
package backend;

final class WebRoutes {

    private WebRoutes() {
    }

    static void register(Routes routes, BackendServer server) {
        // adv_id: the tapped ad's or banner's id; guests' taps count too.
        routes.add("/api/app/click_adv", call -> {
            if (call.param("adv_id").isEmpty()) throw new BackendServer.Failure(Accounts.REFUSED, "缺少广告");
            server.accounts.clickAd(call.param("adv_id"));
            return null;
        });
        routes.add("/api/chess.baison/signin", call -> {
            Accounts.Account account = routes.account(call);
            // The day's first sign-in to the game hall earns the game wallet's bonus.
            server.accounts.gameSignIn(account, server.catalogue.object("games").get("signin_bonus").getAsInt());
            return "/page/game?uid=" + account.userId;
        });
        routes.add("/api/obinfo/get_token", call -> {
            com.google.gson.JsonObject entry = server.catalogue.object("game_entry").deepCopy();
            entry.addProperty("url", entry.get("url").getAsString() + "?uid=" + routes.account(call).userId);
            return entry;
        });
    }
}
