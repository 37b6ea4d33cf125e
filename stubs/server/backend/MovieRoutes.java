// Stand-in for the app's own backend server, which can't be had: the movie screen's paths (the
// movie to play, guess-you-like, the play counter, the end of a play, ticket exchange) and the HLS
// playlists its play URLs name, computed from the catalogue's "movie_play" and the accounts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class MovieRoutes {

    private final Routes routes;
    private final Accounts accounts;
    private final Catalogue catalogue;
    private final JsonObject play;

    private MovieRoutes(Routes routes, BackendServer server) {
        this.routes = routes;
        this.accounts = server.accounts;
        this.catalogue = server.catalogue;
        this.play = catalogue.object("movie_play");
    }

    static void register(Routes routes, BackendServer server) {
        MovieRoutes movie = new MovieRoutes(routes, server);
        routes.add("/api/movie/play", movie::detail);
        routes.add("/api/movie/guess_like", movie::guessLike);
        routes.add("/api/movie/addPlay", movie::addPlay);
        routes.add("/api/movie/playend", movie::playEnd);
        routes.add("/api/movie/exchangePlayFromTicket", movie::exchange);
        routes.add("/api/movie/m3u8raw", movie::m3u8Raw);
        routes.add("/api/movie/m3u8raw.m3u8", movie::m3u8Raw);
        routes.add("/hls/", movie::playlist);
    }

    /** The config's movie lines: the catalogue's line bases, on the host and port the app reached. */
    static JsonArray lines(BackendServer.Call call, Catalogue catalogue) {
        String host = Routes.host(call);
        String port = host.replaceFirst("^.*:", "");
        JsonArray out = new JsonArray();
        for (JsonElement line : catalogue.object("movie_play").getAsJsonArray("lines")) {
            out.add(line.getAsString().replace("{host}", host).replace("{port}", port));
        }
        return out;
    }

    private Catalogue.Movie movie(String id) {
        Catalogue.Movie movie = catalogue.movie(id);
        if (movie == null) throw new BackendServer.Failure(Accounts.REFUSED, "该片源已下架");
        return movie;
    }

    private boolean listed(String key, String movieId) {
        for (JsonElement id : play.getAsJsonArray(key)) {
            if (id.getAsString().equals(movieId)) return true;
        }
        return false;
    }

    /** True when the account may watch the whole movie: free, bought (or a super VIP's) paid, a VIP's VIP movie. */
    private static boolean entitled(Accounts.Account account, Catalogue.Movie movie) {
        if (movie.type == 2) return account.bought.contains(movie.id) || account.isSuperVip();
        if (movie.type == 3) return account.isAnyVip() || account.bought.contains(movie.id);
        return true;
    }

    /** MoviesDetail: the movie with the account's flags; the full movie's qualities only for an entitled account, else its preview. */
    private Object detail(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        Catalogue.Movie movie = movie(call.param("id"));
        String base = "https://" + Routes.host(call);
        JsonObject out;
        boolean full;
        synchronized (accounts) {
            out = routes.movieJson(movie, account);
            full = entitled(account, movie);
            out.addProperty("up_down", account.liked.contains(movie.id) ? 1 : 0);
        }
        String path = "/hls/" + movie.id + (full ? "" : "-preview") + ".m3u8";
        out.addProperty("url", path);
        out.addProperty("detail", play.get("detail").getAsString().replace("{title}", movie.title));
        out.addProperty("number", movie.id);
        out.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(movie.addedAt * 1000L)));
        out.addProperty("comment_num", accounts.comments(movie.id, 0).size());
        out.addProperty("preview", listed("preview", movie.id) ? 1 : 0);
        out.addProperty("is_allow_change_ticket", listed("tickets", movie.id) ? 1 : 0);
        out.addProperty("click_num", movie.views);
        out.addProperty("click_num_str", String.valueOf(movie.views));
        JsonObject qualities = play.getAsJsonObject("qualities");
        JsonArray names = qualities.has(movie.id) ? qualities.getAsJsonArray(movie.id) : qualities.getAsJsonArray("default");
        if (names.size() > 0) {
            JsonObject definition = new JsonObject();
            for (JsonElement name : full ? names : first(names)) {
                // Each quality goes through the m3u8raw proxy, which the app rewrites onto its lines.
                String inner = base + path + "?q=" + name.getAsString();
                definition.addProperty(name.getAsString(), base + "/api/movie/m3u8raw?url=" + URLEncoder.encode(inner, StandardCharsets.UTF_8));
            }
            out.add("definition", definition);
        }
        out.add("tags", tags(movie));
        out.add("stars", stars(movie));
        out.add("bts", new JsonArray());
        out.add("hots", new JsonArray());
        JsonArray producers = play.getAsJsonArray("producers");
        out.add("product", producers.get(Integer.parseInt(movie.id) % producers.size()));
        // The roll ad before the movie: VIPs watch without it.
        out.add("top_adv_list", account.isAnyVip() ? new JsonArray() : play.getAsJsonArray("roll_ads"));
        out.add("middle_adv_carousel", new JsonArray());
        out.add("middle_adv_icon", new JsonArray());
        return out;
    }

    private static JsonArray first(JsonArray names) {
        JsonArray out = new JsonArray();
        out.add(names.get(0));
        return out;
    }

    private JsonArray tags(Catalogue.Movie movie) {
        JsonArray out = new JsonArray();
        for (JsonElement group : catalogue.array("tag_groups")) {
            for (JsonElement tag : group.getAsJsonObject().getAsJsonArray("tags")) {
                if (movie.tags.contains(tag.getAsJsonObject().get("id").getAsString())) out.add(tag);
            }
        }
        return out;
    }

    /** Two stars of the catalogue, chosen by the movie's id. */
    private JsonArray stars(Catalogue.Movie movie) {
        JsonArray all = catalogue.array("stars");
        JsonArray out = new JsonArray();
        int from = Integer.parseInt(movie.id) % all.size();
        for (int i = 0; i < Math.min(2, all.size()); i++) {
            JsonObject star = all.get((from + i) % all.size()).getAsJsonObject();
            JsonObject actor = new JsonObject();
            actor.addProperty("id", star.get("id").getAsInt());
            actor.addProperty("uname", star.get("uname").getAsString());
            actor.addProperty("avatar", star.get("avatar").getAsString());
            out.add(actor);
        }
        return out;
    }

    /** The same category's other movies, those sharing most tags first, ten a page. */
    private Object guessLike(BackendServer.Call call) {
        Catalogue.Movie movie = movie(call.param("id"));
        List<Catalogue.Movie> movies = new ArrayList<>();
        for (Catalogue.Movie other : catalogue.movies()) {
            if (other.categoryId == movie.categoryId && !other.id.equals(movie.id)) movies.add(other);
        }
        movies.sort((a, b) -> Integer.compare(shared(b, movie), shared(a, movie)));
        call.params.put("row", "10");
        return routes.page(call, movies);
    }

    private static int shared(Catalogue.Movie a, Catalogue.Movie b) {
        int count = 0;
        for (String tag : a.tags) if (b.tags.contains(tag)) count++;
        return count;
    }

    /**
     * A play: re_today_view_times, the views left today ("0" when spent; "-1" unlimited for an
     * entitled VIP or buyer), and preview, "1" while a movie the account may not watch whole has
     * previews left.
     */
    private Object addPlay(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        Catalogue.Movie movie = movie(call.param("movie_id"));
        accounts.watch(account, movie.id);
        JsonObject out = new JsonObject();
        if (entitled(account, movie)) {
            boolean unlimited = account.isAnyVip() || account.bought.contains(movie.id);
            int left = unlimited ? -1 : accounts.takeView(account, play.get("views_per_day").getAsInt());
            out.addProperty("re_today_view_times", String.valueOf(left));
            out.addProperty("preview", "0");
        } else {
            boolean preview = listed("preview", movie.id)
                    && accounts.takePreview(account, movie.id, play.get("preview_times").getAsInt());
            out.addProperty("re_today_view_times", "0");
            out.addProperty("preview", preview ? "1" : "0");
        }
        return out;
    }

    private Object playEnd(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        Catalogue.Movie movie = movie(call.param("id"));
        synchronized (accounts) {
            accounts.movieState(account).plays.add(new String[] {movie.id, call.param("start_time"), call.param("end_time")});
        }
        return null;
    }

    /** Exchanges one of the account's tickets for a movie that takes them; answers the tickets left. */
    private Object exchange(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        Catalogue.Movie movie = movie(call.param("movie_id"));
        if (!listed("tickets", movie.id)) throw new BackendServer.Failure(Accounts.REFUSED, "该影片不支持观影券");
        accounts.exchangeTicket(account, movie);
        JsonObject out = new JsonObject();
        out.addProperty("tickets", accounts.movieState(account).tickets);
        return out;
    }

    /** The playlist a URL of this server names (its url parameter), with its segments as full URLs. */
    private Object m3u8Raw(BackendServer.Call call) throws IOException {
        URI inner = URI.create(call.param("url"));
        String base = inner.getScheme() + "://" + inner.getRawAuthority();
        return hls(call, inner.getPath(), base, call.param("url"));
    }

    private Object playlist(BackendServer.Call call) throws IOException {
        String base = "https://" + Routes.host(call);
        return hls(call, call.path, base, base + call.path);
    }

    /**
     * /hls/<id>.m3u8 and /hls/<id>-preview.m3u8 are the movie's two segments for a player whose
     * token may watch it whole (a free movie's for any); otherwise the preview is its first segment
     * and the whole movie is refused. Each load is recorded.
     */
    private Object hls(BackendServer.Call call, String path, String base, String asked) throws IOException {
        String name = path.startsWith("/hls/") ? path.substring("/hls/".length()) : "";
        Catalogue.Movie movie = catalogue.movie(name.replaceFirst("(-preview)?\\.m3u8$", ""));
        Accounts.Account account = accounts.byTokenOrNull(Routes.token(call));
        boolean preview = name.endsWith("-preview.m3u8");
        if (movie == null || !name.endsWith(".m3u8")) return new BackendServer.Raw(404, "text/plain; charset=utf-8", new byte[0]);
        boolean whole;
        synchronized (accounts) {
            whole = movie.type == 1 || account != null && entitled(account, movie);
            if (!whole && !preview) return new BackendServer.Raw(403, "text/plain; charset=utf-8", new byte[0]);
            accounts.playlistLoaded(asked);
        }
        StringBuilder out = new StringBuilder();
        boolean skip = false;
        int segments = 0;
        for (String line : Files.readAllLines(BackendServer.HOME.resolve("media/video/sample.m3u8"), StandardCharsets.UTF_8)) {
            if (line.startsWith("#EXTINF")) {
                skip = !whole && segments++ > 0;
                if (!skip) out.append(line).append('\n');
            } else if (!line.startsWith("#") && !line.isBlank()) {
                if (!skip) out.append(base).append("/media/video/").append(line).append('\n');
            } else {
                out.append(line).append('\n');
            }
        }
        return new BackendServer.Raw("application/vnd.apple.mpegurl", out.toString().getBytes(StandardCharsets.UTF_8));
    }
}
