// Stand-in for the app's own backend server, which can't be had: the mine tab's lists. The watch
// history is the movies the movie screen started to play (addPlay, Accounts.watch), the latest
// first; folders are those the movie screen collects into (Accounts.folders). Each answer is
// computed from the request and the accounts' state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class ListRoutes {

    /** History entries a page; the history screen reads a shorter page as the last. */
    static final int HISTORY_PAGE = 10;

    private final Routes routes;
    private final Accounts accounts;
    private final Catalogue catalogue;

    private ListRoutes(Routes routes, BackendServer server) {
        this.routes = routes;
        this.accounts = server.accounts;
        this.catalogue = server.catalogue;
    }

    static void register(Routes routes, BackendServer server) {
        ListRoutes lists = new ListRoutes(routes, server);
        routes.add("/api/member/history", lists::history);
        routes.add("/api/member/history_del", call -> {
            lists.accounts.deleteHistory(routes.account(call), ids(call.param("ids")));
            return null;
        });
        routes.add("/api/folder/del", call -> {
            lists.accounts.deleteFolders(routes.account(call), ids(call.param("id")));
            return null;
        });
        routes.add("/api/folder/info", lists::folderByTitle);
    }

    private static List<String> ids(String joined) {
        return Arrays.asList(joined.split(","));
    }

    /** ListEntity of CacheMovie: the account's watched movies (id and mid the movie's), ten a page. */
    private Object history(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        List<String> ids = accounts.history(account);
        int page = Math.max(1, call.intParam("page", 1));
        int from = Math.min((page - 1) * HISTORY_PAGE, ids.size());
        JsonArray list = new JsonArray();
        for (String id : ids.subList(from, Math.min(from + HISTORY_PAGE, ids.size()))) {
            Catalogue.Movie movie = catalogue.movie(id);
            if (movie == null) continue;
            JsonObject entry;
            synchronized (accounts) {
                entry = routes.movieJson(movie, account);
            }
            entry.addProperty("mid", movie.id);
            list.add(entry);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** The account's folder of this title, made when it has none (the default "我的收藏"). */
    private Object folderByTitle(BackendServer.Call call) {
        Accounts.Folder folder = accounts.folderTitled(routes.account(call), call.param("title"));
        synchronized (accounts) {
            return MovieActionRoutes.folderJson(folder);
        }
    }
}
