// Stand-in for the app's own backend server, which can't be had: the star and producer paths. A
// star is one of the catalogue's "stars" with its page's facts under "star_pages" and its movies
// under "search.star_movies"; a producer is one of "search.producers" (with its movies); both are
// filtered by the catalogue's "nations". Each account keeps the stars and producers it follows
// (Accounts.follow).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

final class StarRoutes {

    private final Routes routes;
    private final Accounts accounts;
    private final Catalogue catalogue;

    private StarRoutes(Routes routes, BackendServer server) {
        this.routes = routes;
        this.accounts = server.accounts;
        this.catalogue = server.catalogue;
    }

    static void register(Routes routes, BackendServer server) {
        StarRoutes stars = new StarRoutes(routes, server);
        routes.add("/api/star/detail", stars::detail);
        routes.add("/api/star/movie_list", stars::movieList);
        routes.add("/api/star/index", stars::starList);
        routes.add("/api/star/follow", call -> stars.follow(call, "star", stars.star(call.param("id"))));
        // type 1: the star list's nations (it adds its own "全部"); 2: the producers', "全部" (id 0) first.
        routes.add("/api/home/nation_list", call -> {
            JsonArray list = new JsonArray();
            if (call.intParam("type", 1) == 2) list.add(BackendServer.GSON.fromJson("{\"id\": 0, \"title\": \"全部\"}", JsonObject.class));
            list.addAll(stars.catalogue.array("nations"));
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        routes.add("/api/product/index", stars::producerList);
        routes.add("/api/product/follow", call -> stars.follow(call, "product", producer(stars.catalogue, call.param("id"))));
        routes.add("/api/member/getStarLike", call -> stars.followed(call, "star"));
        routes.add("/api/member/getProLike", call -> stars.followed(call, "product"));
        routes.add("/api/member/getMovieList", stars::followedMovies);
    }

    /** ListEntity of SubscriptionStart (star_id, uname, avatar) or SubscriptionProduct (product_id, title, image, icon): the account's follows. */
    private Object followed(BackendServer.Call call, String kind) {
        JsonArray list = new JsonArray();
        for (String id : accounts.followed(routes.account(call), kind)) {
            JsonObject item = new JsonObject();
            if ("star".equals(kind)) {
                JsonObject star = star(id);
                item.addProperty("star_id", id);
                item.add("uname", star.get("uname"));
                item.add("avatar", star.get("avatar"));
            } else {
                JsonObject producer = producer(catalogue, id);
                item.addProperty("product_id", Integer.parseInt(id));
                for (String key : new String[] {"title", "image", "icon"}) item.add(key, producer.get(key));
            }
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** The movies of the asking account's stars and producers, newest first (none for a visitor). */
    private Object followedMovies(BackendServer.Call call) {
        Accounts.Account account = accounts.byTokenOrNull(Routes.token(call));
        List<Catalogue.Movie> movies = new ArrayList<>();
        for (String id : account == null ? List.<String>of() : accounts.followed(account, "star")) movies.addAll(movies(id));
        for (String id : account == null ? List.<String>of() : accounts.followed(account, "product")) {
            for (JsonElement movie : producer(catalogue, id).getAsJsonArray("movies")) movies.add(catalogue.movie(movie.getAsString()));
        }
        List<Catalogue.Movie> distinct = new ArrayList<>(new LinkedHashSet<>(movies));
        distinct.sort(routes.order("1"));
        return routes.page(call, distinct);
    }

    private Object follow(BackendServer.Call call, String kind, JsonObject followed) {
        accounts.follow(routes.account(call), kind, followed.get("id").getAsString());
        return null;
    }

    private JsonObject star(String id) {
        for (JsonElement element : catalogue.array("stars")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        throw new BackendServer.Failure(Accounts.REFUSED, "明星不存在");
    }

    /** A producer of the catalogue (search.producers), with its movie ids under "movies". */
    static JsonObject producer(Catalogue catalogue, String id) {
        for (JsonElement element : catalogue.object("search").getAsJsonArray("producers")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        throw new BackendServer.Failure(Accounts.REFUSED, "出品方不存在");
    }

    private List<Catalogue.Movie> movies(String starId) {
        JsonArray ids = catalogue.object("search").getAsJsonObject("star_movies").getAsJsonArray(starId);
        List<Catalogue.Movie> out = new ArrayList<>();
        if (ids != null) for (JsonElement id : ids) out.add(catalogue.movie(id.getAsString()));
        return out;
    }

    /** The nation's title of nation_id; empty or 0 is any nation. */
    private String nation(BackendServer.Call call) {
        for (JsonElement nation : catalogue.array("nations")) {
            if (nation.getAsJsonObject().get("id").getAsString().equals(call.param("nation_id"))) return nation.getAsJsonObject().get("title").getAsString();
        }
        return "";
    }

    /** Star: the catalogue's star with its page's facts and the asking account's follow. */
    private JsonObject starJson(JsonObject star, Accounts.Account account) {
        String id = star.get("id").getAsString();
        JsonObject out = catalogue.object("star_pages").getAsJsonObject(id).deepCopy();
        for (String key : star.keySet()) out.add(key, star.get(key));
        out.addProperty("movie_num", String.valueOf(movies(id).size()));
        out.addProperty("follow_num", accounts.followers("star", id));
        out.addProperty("is_subscrib", accounts.follows(account, "star", id) ? 1 : 0);
        return out;
    }

    /** StarDetailData: the star, its pictures (the avatar first) and its first five movies. */
    private Object detail(BackendServer.Call call) {
        String id = call.param("star_id");
        Accounts.Account account = accounts.byTokenOrNull(Routes.token(call));
        JsonObject out = starJson(star(id), account);
        JsonArray pics = new JsonArray();
        JsonArray urls = new JsonArray();
        urls.add(out.get("avatar"));
        urls.addAll(out.getAsJsonArray("pics"));
        for (JsonElement url : urls) {
            JsonObject pic = new JsonObject();
            pic.add("pic_url", url);
            pics.add(pic);
        }
        out.add("pics", pics);
        JsonArray top = new JsonArray();
        List<Catalogue.Movie> movies = movies(id);
        for (Catalogue.Movie movie : movies.subList(0, Math.min(5, movies.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("movie_id", Integer.parseInt(movie.id));
            item.addProperty("title", movie.title);
            item.addProperty("cover_vertical", movie.field("cover"));
            item.addProperty("price", String.valueOf(movie.price));
            item.addProperty("type", movie.type);
            item.addProperty("is_buy", account != null && account.bought.contains(movie.id) ? 1 : 0);
            top.add(item);
        }
        out.add("top5", top);
        return out;
    }

    /** The star's movies by order_type: 1 most watched, 4 newest, else most liked. */
    private Object movieList(BackendServer.Call call) {
        List<Catalogue.Movie> movies = movies(star(call.param("star_id")).get("id").getAsString());
        String order = call.param("order_type");
        movies.sort(routes.order("1".equals(order) ? "2" : "4".equals(order) ? "1" : "3"));
        return routes.page(call, movies);
    }

    /**
     * StarListData: the stars of nation_id, sex and boobs (empty: any), by sub_category_id: 0 the
     * account's follows, 1 recommended (the catalogue's order), 2 newest, 3 most played, 4 most movies.
     */
    private Object starList(BackendServer.Call call) {
        Accounts.Account account = accounts.byTokenOrNull(Routes.token(call));
        String type = call.param("sub_category_id");
        List<JsonObject> stars = new ArrayList<>();
        for (JsonElement element : catalogue.array("stars")) {
            JsonObject star = starJson(element.getAsJsonObject(), account);
            if (("0".equals(type) && star.get("is_subscrib").getAsInt() == 0)
                    || !nation(call).isEmpty() && !nation(call).equals(star.get("country").getAsString())
                    || !call.param("sex").isEmpty() && !call.param("sex").equals(star.get("sex").getAsString())
                    || !call.param("boobs").isEmpty() && !call.param("boobs").equals(star.get("boobs").getAsString())) continue;
            stars.add(star);
        }
        if ("2".equals(type)) stars.sort(Comparator.comparingInt((JsonObject s) -> s.get("id").getAsInt()).reversed());
        if ("3".equals(type)) stars.sort(Comparator.comparingInt((JsonObject s) -> s.get("click_num").getAsInt()).reversed());
        if ("4".equals(type)) stars.sort(Comparator.comparingInt((JsonObject s) -> s.get("movie_num").getAsInt()).reversed());
        return SearchRoutes.slice(call, stars, 15);
    }

    /**
     * ListEntity of ProductData: the producers of nation_id (0: any), by sub_category_id: 0 the
     * account's follows, 1 most played, 2 most movies, 3 newest.
     */
    private Object producerList(BackendServer.Call call) {
        Accounts.Account account = accounts.byTokenOrNull(Routes.token(call));
        String type = call.param("sub_category_id");
        List<JsonObject> producers = new ArrayList<>();
        for (JsonElement element : catalogue.object("search").getAsJsonArray("producers")) {
            JsonObject producer = element.getAsJsonObject().deepCopy();
            String id = producer.get("id").getAsString();
            producer.addProperty("videos", String.valueOf(producer.remove("movies").getAsJsonArray().size()));
            producer.addProperty("subscribs", producer.get("subscribs").getAsInt() + accounts.followers("product", id));
            producer.addProperty("is_subscrib", accounts.follows(account, "product", id) ? 1 : 0);
            if ("0".equals(type) && producer.get("is_subscrib").getAsInt() == 0
                    || !nation(call).isEmpty() && !nation(call).equals(producer.get("nation").getAsString())) continue;
            producers.add(producer);
        }
        if ("1".equals(type)) producers.sort(Comparator.comparingInt((JsonObject p) -> p.get("plays").getAsInt()).reversed());
        if ("2".equals(type)) producers.sort(Comparator.comparingInt((JsonObject p) -> p.get("videos").getAsInt()).reversed());
        if ("3".equals(type)) producers.sort(Comparator.comparingInt((JsonObject p) -> p.get("id").getAsInt()).reversed());
        return SearchRoutes.slice(call, producers, 10);
    }
}
