// Stand-in for the app's own backend server, which can't be had: the catalogue it serves
// (categories, home modules, movies, stars, tags, ads, config, ...), loaded from catalogue.json.
// Paths in it that start with "/" are served by the stand-in itself (see Routes.absolute).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class Catalogue {

    /** One movie: the fields the app's Movies bean reads, and what the server sorts and filters by. */
    public static final class Movie {
        public final String id;
        public final String title;
        public final int categoryId;
        /** 1 free, 2 paid with coins (price), 3 VIP. */
        public final int type;
        public final int price;
        public final boolean downloadable;
        public final Set<String> tags;
        /** Seconds since the epoch: the catalogue's added_days before the server started. */
        public final long addedAt;
        public final int views;
        public final int weekViews;
        public final int likes;
        public final boolean recommended;
        final JsonObject json;

        Movie(JsonObject json, long now) {
            this.json = json;
            id = json.get("id").getAsString();
            title = json.get("title").getAsString();
            categoryId = json.get("category_id").getAsInt();
            type = json.get("type").getAsInt();
            price = Integer.parseInt(json.get("price").getAsString());
            downloadable = !"0".equals(json.get("allow_download").getAsString());
            Set<String> tagSet = new LinkedHashSet<>();
            for (JsonElement tag : json.getAsJsonArray("tags")) {
                tagSet.add(tag.getAsString());
            }
            tags = Collections.unmodifiableSet(tagSet);
            addedAt = now - json.get("added_days").getAsLong() * 86400L;
            views = json.get("views").getAsInt();
            weekViews = json.get("week_views").getAsInt();
            likes = json.get("likes").getAsInt();
            recommended = json.get("recommend").getAsInt() == 1;
        }

        public String field(String name) {
            JsonElement value = json.get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
    }

    private final JsonObject root;
    private final List<Movie> movies = new ArrayList<>();
    private final Map<String, Movie> moviesById = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    /** The movies behind an id the app sends to /api/module/movie_list: a category, a section or an entry. */
    private final Map<Integer, Predicate<Movie>> pools = new LinkedHashMap<>();

    private Catalogue(JsonObject root) {
        this.root = root;
        long now = System.currentTimeMillis() / 1000L;
        for (JsonElement element : root.getAsJsonArray("movies")) {
            Movie movie = new Movie(element.getAsJsonObject(), now);
            movies.add(movie);
            moviesById.put(movie.id, movie);
        }
        for (JsonElement element : root.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            int id = category.get("id").getAsInt();
            categories.put(id, category);
            addPool(id, movie -> movie.categoryId == id);
        }
        JsonObject modules = root.getAsJsonObject("modules");
        for (String categoryId : modules.keySet()) {
            for (JsonElement element : modules.getAsJsonArray(categoryId)) {
                JsonObject module = element.getAsJsonObject();
                addPoolOf(module);
                JsonElement list = module.get("list");
                if (list != null && list.isJsonArray()) {
                    for (JsonElement entry : list.getAsJsonArray()) {
                        if (entry.isJsonObject()) addPoolOf(entry.getAsJsonObject());
                    }
                }
            }
        }
    }

    public static Catalogue load(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return new Catalogue(JsonParser.parseString(text).getAsJsonObject());
    }

    /** A section or entry that names a category or a tag stands for those movies under its own id. */
    private void addPoolOf(JsonObject item) {
        if (!item.has("id")) return;
        if (item.has("tag_id")) {
            String tag = item.get("tag_id").getAsString();
            addPool(item.get("id").getAsInt(), movie -> movie.tags.contains(tag));
        } else if (item.has("category_id")) {
            int category = item.get("category_id").getAsInt();
            addPool(item.get("id").getAsInt(), movie -> movie.categoryId == category);
        }
    }

    private void addPool(int id, Predicate<Movie> pool) {
        if (pools.put(id, pool) != null) {
            throw new IllegalStateException("catalogue.json: id " + id + " names two movie lists");
        }
    }

    public List<Movie> movies() {
        return Collections.unmodifiableList(movies);
    }

    public Movie movie(String id) {
        return moviesById.get(id);
    }

    /** The movies behind a category, section or entry id; null when the id names none. */
    public List<Movie> pool(int id) {
        Predicate<Movie> pool = pools.get(id);
        if (pool == null) return null;
        List<Movie> out = new ArrayList<>();
        for (Movie movie : movies) {
            if (pool.test(movie)) out.add(movie);
        }
        return out;
    }

    public List<JsonObject> categories() {
        return new ArrayList<>(categories.values());
    }

    public JsonObject category(int id) {
        return categories.get(id);
    }

    /** The module definitions of a category's page; empty for a category without modules. */
    public List<JsonObject> modules(int categoryId) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray list = root.getAsJsonObject("modules").getAsJsonArray(String.valueOf(categoryId));
        if (list != null) {
            for (JsonElement element : list) out.add(element.getAsJsonObject());
        }
        return out;
    }

    /** The ads of one placement; empty when the catalogue has none there. */
    public JsonArray ads(String slot) {
        JsonArray list = root.getAsJsonObject("ads").getAsJsonArray(slot);
        return list == null ? new JsonArray() : list.deepCopy();
    }

    public JsonObject allAds() {
        JsonObject ads = root.getAsJsonObject("ads").deepCopy();
        // The found tab's activities, whose links lead to screens.
        root.getAsJsonObject("link_ads").entrySet().forEach(slot -> ads.add(slot.getKey(), slot.getValue().deepCopy()));
        return ads;
    }

    /** An ad of any placement, or a splash ad, by its id; null when there is none. */
    public JsonObject ad(String id) {
        JsonObject ads = root.getAsJsonObject("ads");
        for (String slot : ads.keySet()) {
            for (JsonElement element : ads.getAsJsonArray(slot)) {
                if (id.equals(element.getAsJsonObject().get("id").getAsString())) return element.getAsJsonObject();
            }
        }
        for (JsonElement element : array("splash")) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) return element.getAsJsonObject();
        }
        return null;
    }

    /** A top-level object of the catalogue (config, turntable, ai_config, ...), as a copy. */
    public JsonObject object(String name) {
        JsonObject value = root.getAsJsonObject(name);
        return value == null ? new JsonObject() : value.deepCopy();
    }

    /** A top-level list of the catalogue (splash, stars, tag_groups, vip_plans, ...), as a copy. */
    public JsonArray array(String name) {
        JsonArray value = root.getAsJsonArray(name);
        return value == null ? new JsonArray() : value.deepCopy();
    }

    public String string(String name) {
        return root.get(name).getAsString();
    }
}
