// Stand-in for the app's own backend server, which can't be had: the search paths. Each answer
// matches the keyword against the catalogue (movie titles, tag titles, stars' names, producers'
// titles under "search") and pages as the app asks; hot words come from the catalogue's "search"
// data; each account keeps the words it searched (Accounts.searchWords).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SearchRoutes {

    private final Routes routes;
    private final Accounts accounts;
    private final Catalogue catalogue;

    private SearchRoutes(Routes routes, BackendServer server) {
        this.routes = routes;
        this.accounts = server.accounts;
        this.catalogue = server.catalogue;
    }

    static void register(Routes routes, BackendServer server) {
        SearchRoutes search = new SearchRoutes(routes, server);
        routes.add("/api/app/hot_keywords", call -> search.hotWords("hot_keywords"));
        routes.add("/api/app/hot_keywords2", call -> search.hotWords("hot_keywords2"));
        routes.add("/api/member/search_keywords", search::history);
        routes.add("/api/member/clear_search_keywords", call -> {
            search.accounts.clearSearchWords(routes.account(call));
            return null;
        });
        routes.add("/api/movie/search_v2", search::search);
        routes.add("/api/movie/movie_search_v3", search::movies);
        routes.add("/api/movie/stars_search_v3", call -> search.slice(call, search.stars(word(call)), 20));
        routes.add("/api/movie/products_search_v3", call -> search.slice(call, search.producers(word(call)), 20));
    }

    private static String word(BackendServer.Call call) {
        return call.param("keywords").trim();
    }

    /** ListEntity of VideoTag: the catalogue's hot words of this list. */
    private Object hotWords(String name) {
        JsonArray list = new JsonArray();
        int id = 1;
        for (JsonElement word : catalogue.object("search").getAsJsonArray(name)) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", String.valueOf(id++));
            tag.addProperty("title", word.getAsString());
            list.add(tag);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** ListEntity of KeyWords: the account's searched words, latest first. */
    private Object history(BackendServer.Call call) {
        JsonArray list = new JsonArray();
        for (String word : accounts.searchWords(routes.account(call))) {
            JsonObject item = new JsonObject();
            item.addProperty("keywords", word);
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /**
     * MvSearchType: a page (page, page_size) of the movies titled with the word, by order_type, with
     * the counts of each kind of match and the matching tags; an empty word lists every movie. A
     * word searched with a token goes into that account's history.
     */
    private Object search(BackendServer.Call call) {
        String word = word(call);
        Accounts.Account account = accounts.byTokenOrNull(call.header("token").isEmpty() ? null : call.header("token"));
        if (account != null && !word.isEmpty()) accounts.addSearchWord(account, word);
        List<Catalogue.Movie> movies = titled(word);
        movies.sort(routes.order(call.param("order_type")));
        int page = Math.max(1, call.intParam("page", 1));
        int size = call.intParam("page_size", 20);
        int from = Math.min((page - 1) * size, movies.size());
        JsonObject out = new JsonObject();
        out.add("movies", routes.movies(movies.subList(from, Math.min(from + size, movies.size())), account));
        JsonArray tags = new JsonArray();
        for (String tag : tagTitles(word).values()) {
            JsonObject item = new JsonObject();
            item.addProperty("title", tag);
            tags.add(item);
        }
        out.add("tags", tags);
        out.addProperty("movie_count", movies.size());
        out.addProperty("tag_movie_count", word.isEmpty() ? 0 : tagged(word).size());
        out.addProperty("star_count", word.isEmpty() ? 0 : stars(word).size());
        out.addProperty("products_count", word.isEmpty() ? 0 : producers(word).size());
        return out;
    }

    /** ListEntity of Movies: a page (page, row) of the movies titled with the word, or with isTag 1 tagged with it. */
    private Object movies(BackendServer.Call call) {
        String word = word(call);
        return routes.page(call, call.intParam("isTag", 0) == 1 ? tagged(word) : titled(word));
    }

    private List<Catalogue.Movie> titled(String word) {
        List<Catalogue.Movie> out = new ArrayList<>();
        for (Catalogue.Movie movie : catalogue.movies()) {
            if (movie.title.contains(word)) out.add(movie);
        }
        return out;
    }

    /** The ids and titles of the tags whose title holds the word. */
    private Map<String, String> tagTitles(String word) {
        Map<String, String> out = new LinkedHashMap<>();
        if (word.isEmpty()) return out;
        for (JsonElement group : catalogue.array("tag_groups")) {
            for (JsonElement element : group.getAsJsonObject().getAsJsonArray("tags")) {
                JsonObject tag = element.getAsJsonObject();
                if (tag.get("title").getAsString().contains(word)) out.put(tag.get("id").getAsString(), tag.get("title").getAsString());
            }
        }
        return out;
    }

    private List<Catalogue.Movie> tagged(String word) {
        Set<String> ids = tagTitles(word).keySet();
        List<Catalogue.Movie> out = new ArrayList<>();
        for (Catalogue.Movie movie : catalogue.movies()) {
            if (!Collections.disjoint(movie.tags, ids)) out.add(movie);
        }
        return out;
    }

    /** Star beans whose name holds the word, with the count of their movies. */
    private List<JsonObject> stars(String word) {
        JsonObject starMovies = catalogue.object("search").getAsJsonObject("star_movies");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : catalogue.array("stars")) {
            JsonObject star = element.getAsJsonObject();
            if (!star.get("uname").getAsString().contains(word)) continue;
            JsonArray movies = starMovies.getAsJsonArray(star.get("id").getAsString());
            star.addProperty("movie_num", String.valueOf(movies == null ? 0 : movies.size()));
            star.addProperty("is_subscrib", 0);
            out.add(star);
        }
        return out;
    }

    /** ProductData beans whose title holds the word, with the count of their movies. */
    private List<JsonObject> producers(String word) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : catalogue.object("search").getAsJsonArray("producers")) {
            JsonObject producer = element.getAsJsonObject();
            if (!producer.get("title").getAsString().contains(word)) continue;
            producer.addProperty("videos", String.valueOf(producer.remove("movies").getAsJsonArray().size()));
            producer.addProperty("is_subscrib", 0);
            out.add(producer);
        }
        return out;
    }

    /** One page (page, pages of size) of items as ListEntity; past the end the list is empty. */
    static Object slice(BackendServer.Call call, List<JsonObject> items, int size) {
        int page = Math.max(1, call.intParam("page", 1));
        int from = Math.min((page - 1) * size, items.size());
        JsonArray list = new JsonArray();
        for (JsonObject item : items.subList(from, Math.min(from + size, items.size()))) list.add(item);
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }
}
