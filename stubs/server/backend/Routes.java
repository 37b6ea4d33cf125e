// Stand-in for the app's own backend server, which can't be had: one route per path the app
// calls, each computing its answer from the request, the server's state (Accounts) and the
// catalogue. The shapes are those the app's beans and callbacks read.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Routes {

    private static final int PAGE_SIZE = 16;
    /** How far the time of a signed request may be from the server's clock, in seconds. */
    private static final long SIGN_WINDOW = 600L;

    private final BackendServer server;
    private final Accounts accounts;
    private final Catalogue catalogue;
    private final SecureRandom random = new SecureRandom();
    /** The analytics events the app reported, in order (each the query of one report). */
    final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());

    private Routes(BackendServer server) {
        this.server = server;
        this.accounts = server.accounts;
        this.catalogue = server.catalogue;
    }

    static Routes register(BackendServer server) {
        Routes routes = new Routes(server);
        routes.registerAll();
        return routes;
    }

    void add(String path, BackendServer.Route route) {
        server.route(path, call -> absolute(call, route.answer(call)));
    }

    private void registerAll() {
        // ------------------------------------------------ line selection and start
        add("/d/lines.txt", this::lines);
        add("/ai/health/check", call -> true);
        AiRoutes.register(this, server);
        // The caller's public address, as plain text: this server listens on loopback only.
        add("/ip", call -> new BackendServer.Raw("text/plain", "127.0.0.1".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        add("/api/server/get_bind_channel", this::bindChannel);
        add("/api/User/autoRegisterV2", this::registerDevice);
        add("/api/app/init_userinfo", this::registerDevice);
        add("/api/member_new/LoginNew", this::login);
        add("/api/app/getConfigV1", this::config);
        add("/api/app/get_other_config", call -> catalogue.object("other_config"));
        add("/api/app/indexConfigOther", call -> catalogue.object("turntable"));
        add("/api/member/index", call -> userInfo(account(call)));
        add("/api/v2.ai/getApiUrls", this::aiHosts);
        add("/api/v2/ai/aiConfig", call -> catalogue.object("ai_config"));
        add("/api/v2/memberAmount/into", this::memberAmount);
        add("/api/v2/userBehavior/getToken", this::behaviourToken);
        add("/dns-query", this::dnsQuery);
        add("/api/CdnLine/config", this::cdnConfig);
        add("/cdn/check/", this::cdnCheck);
        add("/api/InternalServiceDomain/domains", this::serviceDomains);
        add("/api/AlistDomain/domains", this::alistDomains);
        add("/apm/report", this::report);
        add("/apm/report/", this::report);
        // ------------------------------------------------ main screen and home tab
        add("/api/module/get_nav", call -> list(catalogue.categories()));
        add("/api/v2/module/page_info", this::pageInfo);
        add("/api/module/movie_list", this::moduleMovies);
        add("/api/movie/index", this::classifyMovies);
        add("/api/tag/category", this::tagGroups);
        add("/api/tag/movie_list", this::tagMovies);
        add("/api/app/ggs", this::ads);
        add("/api/v2/messagePop/config", this::messagePop);
        add("/api/v2/statistics/channelclassify", this::channelClassify);
        add("/api/member/newmessage", this::newMessages);
        add("/api/short_video/upload_limit", call -> {
            account(call);
            return catalogue.object("upload_limit");
        });
        add("/api/movie/up_down", this::vote);
        add("/api/movie/buy_movie", this::buyMovie);
        add("/api/member/getMovieLike", call -> movieIds(call, accounts.liked(account(call))));
        add("/api/member/getMovieBuyList", call -> movieIds(call, accounts.bought(account(call))));
        MovieRoutes.register(this, server);
        MovieActionRoutes.register(this, server);
        // ------------------------------------------------ what the catalogue's URLs point at
        add("/media/", this::media);
        add("/page/", this::page);
        LoginRoutes.register(this, accounts);
        SearchRoutes.register(this, server);
        StarRoutes.register(this, server);
        VipRoutes.register(this, server);
        ListRoutes.register(this, server);
        MineRoutes.register(this, server);
        AccountRoutes.register(this, accounts);
        ShortVideoRoutes.register(this, server);
        WebRoutes.register(this, server);
        DownloadRoutes.register(this, server);
        GameRoutes.register(this, server);
        ActivityRoutes.register(this, server);
    }

    // ---------------------------------------------------------------- start

    /** Base64(X + Base64(json) + YZ): the line list, with the one API line this server is. */
    private Object lines(BackendServer.Call call) {
        JsonObject line = new JsonObject();
        JsonArray domains = new JsonArray();
        domains.add(host(call));
        line.add("domain", domains);
        line.addProperty("ip", "");
        line.addProperty("type", "2");
        JsonArray json = new JsonArray();
        json.add(line);
        String inner = Base64.getEncoder().encodeToString(json.toString().getBytes(StandardCharsets.UTF_8));
        String wrapped = letter() + inner + letter() + letter();
        byte[] body = Base64.getEncoder().encode(wrapped.getBytes(StandardCharsets.UTF_8));
        return new BackendServer.Raw("text/plain; charset=utf-8", body);
    }

    /** Read as a raw string whose "msg" object names the channel. */
    private Object bindChannel(BackendServer.Call call) {
        String channel = accounts.bindChannel(call.header("deviceid"), call.header("channelid"));
        JsonObject msg = new JsonObject();
        msg.addProperty("channel", channel);
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.add("msg", msg);
        out.add("data", JsonNull.INSTANCE);
        return new BackendServer.Raw("application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** device_id, time, sign = MD5(device_id + time) (ListUtils.sign): the device's visitor account. */
    private Object registerDevice(BackendServer.Call call) {
        String deviceId = call.param("device_id");
        String time = call.param("time");
        if (deviceId.isEmpty() || time.isEmpty()) throw new BackendServer.Failure(Accounts.REFUSED, "缺少设备信息");
        if (!md5(deviceId + time).equalsIgnoreCase(call.param("sign"))) {
            throw new BackendServer.Failure(Accounts.REFUSED, "签名错误");
        }
        long seconds;
        try {
            seconds = Long.parseLong(time);
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(Accounts.REFUSED, "签名错误");
        }
        if (Math.abs(Accounts.now() - seconds) > SIGN_WINDOW) throw new BackendServer.Failure(Accounts.REFUSED, "请求已过期");
        Accounts.Account account = accounts.registerDevice(deviceId);
        JsonObject auth = auth(account);
        auth.addProperty("password", account.password);
        return auth;
    }

    private Object login(BackendServer.Call call) {
        return auth(accounts.login(call.param("account"), call.param("password")));
    }

    JsonObject auth(Accounts.Account account) {
        JsonObject auth = new JsonObject();
        auth.addProperty("user_id", account.userId);
        auth.addProperty("token", account.token);
        auth.addProperty("new_vip", 0);
        auth.addProperty("account", account.account);
        return auth;
    }

    /** ConfigEntity: the catalogue's config, with this server's own addresses and the update check. */
    private Object config(BackendServer.Call call) {
        JsonObject config = catalogue.object("config");
        config.addProperty("ai_domain", "https://" + host(call));
        config.addProperty("video_url", "https://" + host(call));
        config.addProperty("user_behavior_urls", server.socketAddress());
        config.add("movie_domain_list", MovieRoutes.lines(call, catalogue));
        config.add("start_page", catalogue.array("splash"));
        JsonObject latest = catalogue.object("latest_version");
        JsonObject version = new JsonObject();
        boolean newer = latest.get("version_code").getAsInt() > call.intParam("version", Integer.MAX_VALUE);
        version.addProperty("is_new", newer ? 1 : 0);
        version.addProperty("force", newer ? latest.get("force").getAsInt() : 0);
        version.addProperty("version_name", latest.get("version_name").getAsString());
        version.addProperty("url", latest.get("url").getAsString());
        version.addProperty("content", latest.get("content").getAsString());
        config.add("checkVesrion", version);
        JsonObject home = new JsonObject();
        home.add("list", array(catalogue.categories()));
        config.add("homeCategory", home);
        return config;
    }

    /** UserInfo of the token's account. */
    private JsonObject userInfo(Accounts.Account account) {
        synchronized (accounts) {
            return userInfoOf(account);
        }
    }

    private JsonObject userInfoOf(Accounts.Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", account.userId);
        user.addProperty("token", account.token);
        user.addProperty("account", account.account);
        user.addProperty("mobile", "");
        user.addProperty("nick_name", account.nickName);
        user.addProperty("avatar", "/media/img/avatar-" + (Integer.parseInt(account.userId) % 4 + 1) + ".png");
        user.addProperty("sex", 0);
        user.addProperty("is_sex", 0);
        user.addProperty("is_vip", account.isVip() ? 1 : 0);
        user.addProperty("is_super_vip", account.isSuperVip() ? 1 : 0);
        user.addProperty("is_visitor", account.registered ? 2 : 1);
        user.addProperty("bind_ob", 0);
        user.addProperty("is_ai_vip", "0");
        user.addProperty("is_unlimit_ai_vip", "0");
        AccountRoutes.profile(user, account, accounts);
        return user;
    }

    /** The AI hosts, comma-separated: this server, which answers /ai/health/check. */
    private Object aiHosts(BackendServer.Call call) {
        return host(call);
    }

    /** Every placement's ads; the found tab's link to the points mall carries the account's points and coins, which the mall shows. */
    private Object ads(BackendServer.Call call) {
        JsonObject ads = catalogue.allAds();
        Accounts.Account account = accounts.byTokenOrNull(token(call));
        for (JsonElement ad : ads.getAsJsonArray("activity_list")) {
            JsonObject link = ad.getAsJsonObject();
            if (account != null && link.get("url").getAsString().equals("kumimi://activity/integral")) {
                link.addProperty("url", "kumimi://activity/integral?integralAmount=" + accounts.welfare(account).points + "&goldAmount=" + account.coins);
            }
        }
        return ads;
    }

    private Object memberAmount(BackendServer.Call call) {
        JsonObject out = new JsonObject();
        out.addProperty("amount", account(call).coins);
        return out;
    }

    private Object behaviourToken(BackendServer.Call call) {
        JsonObject out = new JsonObject();
        out.addProperty("token", accounts.behaviourToken(account(call)));
        return out;
    }

    /** DNS-over-HTTPS JSON: an address answers itself, localhost and this server's name 127.0.0.1. */
    private Object dnsQuery(BackendServer.Call call) {
        String name = call.param("name");
        if (name.endsWith(".")) name = name.substring(0, name.length() - 1);
        String self = host(call).replaceFirst(":\\d+$", "");
        String address = null;
        if (name.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            address = name;
        } else if (name.equalsIgnoreCase("localhost") || name.equalsIgnoreCase(self)) {
            address = "127.0.0.1";
        }
        JsonObject out = new JsonObject();
        // Status 3 is the DNS code for a name that does not exist (NXDOMAIN), so every name other
        // than an IPv4 literal, localhost or this server's own host comes back as missing with an
        // empty Answer. A public DNS-over-HTTPS resolver would look such a name up instead; the
        // records given here are type 1 (IPv4 address) only.
        out.addProperty("Status", address == null ? 3 : 0);
        JsonArray question = new JsonArray();
        JsonObject asked = new JsonObject();
        asked.addProperty("name", name);
        asked.addProperty("type", 1);
        question.add(asked);
        out.add("Question", question);
        JsonArray answer = new JsonArray();
        if (address != null) {
            JsonObject record = new JsonObject();
            record.addProperty("name", name);
            record.addProperty("type", 1);
            record.addProperty("TTL", 300);
            record.addProperty("data", address);
            answer.add(record);
        }
        out.add("Answer", answer);
        return new BackendServer.Raw("application/dns-json", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** CdnLineConfigResponse: the catalogue's image and video lines, this server, and those a test added. */
    private Object cdnConfig(BackendServer.Call call) {
        JsonObject image = new JsonObject();
        image.add("candidates", new JsonArray());
        JsonObject video = new JsonObject();
        video.add("candidates", new JsonArray());
        for (JsonObject line : accounts.cdnLines()) {
            JsonObject candidate = new JsonObject();
            String id = line.get("line_id").getAsString();
            candidate.addProperty("line_id", id);
            // A line with its own port is served by nothing there: its probe fails.
            candidate.addProperty("base_url", "https://" + (line.has("port") ? host(call).replaceFirst(":\\d+$", ":" + line.get("port").getAsInt()) : host(call)));
            candidate.addProperty("probe_path", "/cdn/check/" + id);
            candidate.addProperty("auth_key", "");
            candidate.addProperty("priority", line.get("priority").getAsInt());
            ("image".equals(line.get("kind").getAsString()) ? image : video).getAsJsonArray("candidates").add(candidate);
        }
        JsonObject out = new JsonObject();
        out.addProperty("enabled", true);
        out.addProperty("min_app_version", "");
        out.addProperty("product_code", productCode(call));
        out.addProperty("probe_path_default", "");
        out.add("fail_hint", catalogue.object("cdn_fail_hint"));
        out.addProperty("official_url", "/page/home");
        out.add("image", image);
        out.add("video", video);
        return versioned(out);
    }

    /** A line's check path: Base64 of {ok, status, kind, line_id, expire_at} for a line the config names. */
    private Object cdnCheck(BackendServer.Call call) {
        String id = call.path.substring("/cdn/check/".length());
        for (JsonElement element : catalogue.array("cdn_lines")) {
            JsonObject line = element.getAsJsonObject();
            if (id.equals(line.get("line_id").getAsString())) {
                JsonObject out = new JsonObject();
                out.addProperty("ok", true);
                out.addProperty("status", 1);
                out.addProperty("kind", line.get("kind").getAsString());
                out.addProperty("line_id", id);
                out.addProperty("expire_at", Accounts.now() + 86400L);
                byte[] body = Base64.getEncoder().encode(out.toString().getBytes(StandardCharsets.UTF_8));
                return new BackendServer.Raw("text/plain; charset=utf-8", body);
            }
        }
        return new BackendServer.Raw(404, "text/plain; charset=utf-8", new byte[0]);
    }

    private Object serviceDomains(BackendServer.Call call) {
        JsonObject out = new JsonObject();
        out.addProperty("enabled", true);
        out.addProperty("product_code", productCode(call));
        out.add("items", catalogue.array("service_domains"));
        return versioned(out);
    }

    /** The Alist sources beside the built-in ones: this server, which serves /d/lines.txt. */
    private Object alistDomains(BackendServer.Call call) {
        JsonObject domain = new JsonObject();
        domain.addProperty("domain", host(call));
        domain.addProperty("priority", 1);
        domain.addProperty("name", "local");
        JsonArray domains = new JsonArray();
        domains.add(domain);
        JsonObject out = new JsonObject();
        out.addProperty("enabled", true);
        out.addProperty("product_code", productCode(call));
        out.add("domains", domains);
        return versioned(out);
    }

    /** ReportManager's GET <base>?event=...: kept in reports. */
    private Object report(BackendServer.Call call) {
        reports.add(new LinkedHashMap<>(call.params));
        return null;
    }

    // ---------------------------------------------------------------- home

    /** The modules of a category page, each in the shape its module class reads. */
    private Object pageInfo(BackendServer.Call call) {
        int categoryId = call.intParam("id", -1);
        if (catalogue.category(categoryId) == null) throw new BackendServer.Failure(Accounts.REFUSED, "分类不存在");
        Accounts.Account account = accounts.byTokenOrNull(token(call));
        JsonArray modules = new JsonArray();
        for (JsonObject module : catalogue.modules(categoryId)) {
            int type = module.get("type").getAsInt();
            JsonObject out = new JsonObject();
            out.addProperty("type", type);
            switch (type) {
                case 1:
                    out.add("list", module.get("list").deepCopy());
                    break;
                case 2: case 8: case 9: case 10: case 11:
                    out.add("list", catalogue.ads(module.get("ad_slot").getAsString()));
                    break;
                case 3: case 4: {
                    copy(module, out, "id", "title", "style");
                    List<Catalogue.Movie> movies = catalogue.pool(module.get("id").getAsInt());
                    movies.sort(order(module.get("order").getAsString()));
                    int count = module.get("count").getAsInt();
                    out.add("list", movies(movies.subList(0, Math.min(count, movies.size())), account));
                    if (type == 3) {
                        int end = Math.min(count + module.get("count2").getAsInt(), movies.size());
                        out.add("list2", movies(movies.subList(Math.min(count, end), end), account));
                    }
                    break;
                }
                case 6: {
                    copy(module, out, "title", "more");
                    JsonArray stars = catalogue.array("stars");
                    JsonArray shown = new JsonArray();
                    for (int i = 0; i < Math.min(module.get("count").getAsInt(), stars.size()); i++) shown.add(stars.get(i));
                    out.add("list", shown);
                    break;
                }
                case 12:
                    copy(module, out, "category_id", "title", "style", "span_count");
                    break;
                case 13: case 14: {
                    JsonArray entries = new JsonArray();
                    for (JsonElement element : module.getAsJsonArray("list")) {
                        JsonObject entry = new JsonObject();
                        copy(element.getAsJsonObject(), entry, "id", "title", "img_url");
                        entries.add(entry);
                    }
                    out.add("list", entries);
                    break;
                }
                default:
                    throw new IllegalStateException("catalogue.json: module type " + type);
            }
            modules.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("list", modules);
        return out;
    }

    /** id: a category, section or entry; type: 1 newest, 2 most watched, 3 most liked, 6 hottest this week, 8 recommended. */
    private Object moduleMovies(BackendServer.Call call) {
        List<Catalogue.Movie> movies = catalogue.pool(call.intParam("id", -1));
        if (movies == null) throw new BackendServer.Failure(Accounts.REFUSED, "列表不存在");
        movies.sort(order(call.param("type")));
        return page(call, movies);
    }

    /**
     * category_id (empty or 0: all), type_id (1 this week, 2 this month, else any time),
     * sub_category_id (1 most watched, 2 newest, 3 most liked), product_id (a producer's movies).
     */
    private Object classifyMovies(BackendServer.Call call) {
        int categoryId = call.intParam("category_id", 0);
        String producer = call.param("product_id");
        JsonArray producerMovies = producer.isEmpty() ? null : StarRoutes.producer(catalogue, producer).getAsJsonArray("movies");
        long since;
        switch (call.param("type_id")) {
            case "1": since = Accounts.now() - 7 * 86400L; break;
            case "2": since = Accounts.now() - 30 * 86400L; break;
            default: since = Long.MIN_VALUE;
        }
        List<Catalogue.Movie> movies = new ArrayList<>();
        for (Catalogue.Movie movie : catalogue.movies()) {
            if ((categoryId == 0 || movie.categoryId == categoryId) && movie.addedAt >= since
                    && (producerMovies == null || producerMovies.contains(new JsonPrimitive(movie.id)))) movies.add(movie);
        }
        String sub = call.param("sub_category_id");
        movies.sort(order("1".equals(sub) ? "2" : "3".equals(sub) ? "3" : "1"));
        return page(call, movies);
    }

    /** MoviesTag groups: {title, tag_list: [{id, title}]}. */
    private Object tagGroups(BackendServer.Call call) {
        JsonArray groups = new JsonArray();
        for (JsonElement element : catalogue.array("tag_groups")) {
            JsonObject group = new JsonObject();
            group.addProperty("title", element.getAsJsonObject().get("title").getAsString());
            group.add("tag_list", element.getAsJsonObject().get("tags"));
            groups.add(group);
        }
        JsonObject out = new JsonObject();
        out.add("list", groups);
        return out;
    }

    /** The movies with every tag of tag_ids, in category_id if given, titled with keywords, by order_type (as movie_list's type). */
    private Object tagMovies(BackendServer.Call call) {
        List<String> tags = new ArrayList<>();
        for (String tag : call.param("tag_ids").split(",")) {
            if (!tag.isBlank()) tags.add(tag.trim());
        }
        int categoryId = call.intParam("category_id", 0);
        String keywords = call.param("keywords").trim();
        List<Catalogue.Movie> movies = new ArrayList<>();
        for (Catalogue.Movie movie : catalogue.movies()) {
            if (movie.tags.containsAll(tags) && (categoryId == 0 || movie.categoryId == categoryId)
                    && (keywords.isEmpty() || movie.title.contains(keywords))) {
                movies.add(movie);
            }
        }
        movies.sort(order(call.param("order_type")));
        return page(call, movies);
    }

    /** MessagePopBean: the catalogue's pop, once to each account; an empty popUrl shows nothing. */
    private Object messagePop(BackendServer.Call call) {
        Accounts.Account account = account(call);
        JsonObject pop = catalogue.object("message_pop");
        if (!accounts.takePop(account)) pop.addProperty("popUrl", "");
        return pop;
    }

    private Object channelClassify(BackendServer.Call call) {
        Accounts.Account account = accounts.byTokenOrNull(token(call));
        if (account != null) accounts.visitCategory(account, call.param("category_id"));
        return null;
    }

    /** MessageDataModel: the account's unread messages and notices of the catalogue; no payment results. */
    private Object newMessages(BackendServer.Call call) {
        Accounts.Account account = account(call);
        int unread = 0;
        synchronized (accounts) {
            for (JsonElement notice : catalogue.array("notices")) {
                if (!account.readNotices.contains(notice.getAsJsonObject().get("id").getAsString())) unread++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("msg", accounts.unreadMessages(account));
        out.addProperty("notice", unread);
        out.add("paymsg", VipRoutes.payMessages(accounts, account));
        return out;
    }

    /** up_down 1 likes the movie (once); any other value takes the like back. */
    private Object vote(BackendServer.Call call) {
        Accounts.Account account = account(call);
        Catalogue.Movie movie = movie(call);
        if (call.intParam("up_down", 0) == 1) {
            if (!accounts.like(account, movie.id)) throw new BackendServer.Failure(Accounts.REFUSED, "已经赞过了");
        } else {
            accounts.unlike(account, movie.id);
        }
        return null;
    }

    /** MovieBuyResult: movie_code 3 bought (or owned already), 1 too few coins. */
    private Object buyMovie(BackendServer.Call call) {
        Accounts.Account account = account(call);
        Catalogue.Movie movie = movie(call);
        if (movie.type != 2) throw new BackendServer.Failure(Accounts.REFUSED, "该影片无需购买");
        JsonObject out = new JsonObject();
        out.addProperty("movie_code", accounts.buyMovie(account, movie) ? 3 : 1);
        return out;
    }

    // ---------------------------------------------------------------- files and pages

    private Object media(BackendServer.Call call) throws IOException {
        Path root = BackendServer.HOME.resolve("media").toAbsolutePath().normalize();
        Path file = root.resolve(call.path.substring("/media/".length())).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            return new BackendServer.Raw(404, "text/plain; charset=utf-8", new byte[0]);
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "text/plain; charset=utf-8"
                : name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                : name.endsWith(".ts") ? "video/mp2t" : "application/octet-stream";
        byte[] bytes = Files.readAllBytes(file);
        // Images go out as the app's image fetcher (CdnImageFetcher) reads them: Base64 text.
        return new BackendServer.Raw(type, name.endsWith(".png") ? Base64.getEncoder().encode(bytes) : bytes);
    }

    /** /page/<name> from the catalogue's pages; /page/ad/<id> and /page/banner/<id> name their ad or banner. */
    private Object page(BackendServer.Call call) {
        String name = call.path.substring("/page/".length());
        String title = null;
        String text = null;
        if (name.startsWith("ad/")) {
            JsonObject ad = catalogue.ad(name.substring(3));
            if (ad != null) {
                title = ad.get("title").getAsString();
                text = title;
            }
        } else if (name.startsWith("banner/")) {
            for (JsonObject category : catalogue.categories()) {
                for (JsonObject module : catalogue.modules(category.get("id").getAsInt())) {
                    if (module.get("type").getAsInt() != 1) continue;
                    for (JsonElement element : module.getAsJsonArray("list")) {
                        if (name.substring(7).equals(element.getAsJsonObject().get("id").getAsString())) {
                            title = element.getAsJsonObject().get("title").getAsString();
                            text = title;
                        }
                    }
                }
            }
        } else {
            JsonObject page = catalogue.object("pages").getAsJsonObject(name);
            if (page != null) {
                title = page.get("title").getAsString();
                text = page.get("text").getAsString();
            }
        }
        if (title == null) return new BackendServer.Raw(404, "text/html; charset=utf-8", "<h1>404</h1>".getBytes(StandardCharsets.UTF_8));
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    /** The account of the request's token header; answers "login expired" without one. */
    Accounts.Account account(BackendServer.Call call) {
        return accounts.byToken(token(call));
    }

    static String token(BackendServer.Call call) {
        String token = call.header("token");
        return token.isEmpty() ? null : token;
    }

    Catalogue.Movie movie(BackendServer.Call call) {
        Catalogue.Movie movie = catalogue.movie(call.param("movie_id"));
        if (movie == null) throw new BackendServer.Failure(Accounts.REFUSED, "影片不存在");
        return movie;
    }

    /** The host and port the app reached this server at. */
    static String host(BackendServer.Call call) {
        String host = call.header("host");
        return host.isEmpty() ? "127.0.0.1:" + BackendServer.PORT : host;
    }

    /** The product the request names (product-code, else its channel), else the catalogue's default channel. */
    private String productCode(BackendServer.Call call) {
        String code = call.header("product-code");
        if (code.isEmpty() || "null".equals(code)) code = call.header("channelid");
        return code.isEmpty() || "null".equals(code) ? catalogue.string("default_channel") : code;
    }

    /** Adds config_version: a digest of the answer, so it changes when the answer does. */
    private static JsonObject versioned(JsonObject out) {
        out.addProperty("config_version", md5(out.toString()).substring(0, 12));
        return out;
    }

    /** Orders of /api/module/movie_list's type: 1 newest, 2 most watched, 3 most liked, 6 hottest this week, 8 recommended first. */
    Comparator<Catalogue.Movie> order(String code) {
        Comparator<Catalogue.Movie> newest = Comparator.comparingLong((Catalogue.Movie m) -> m.addedAt).reversed();
        Comparator<Catalogue.Movie> liked = Comparator.comparingInt((Catalogue.Movie m) -> upNum(m)).reversed();
        switch (code) {
            case "2": return Comparator.comparingInt((Catalogue.Movie m) -> m.views).reversed().thenComparing(newest);
            case "3": return liked.thenComparing(newest);
            case "6": return Comparator.comparingInt((Catalogue.Movie m) -> m.weekViews).reversed().thenComparing(newest);
            case "8": return Comparator.comparing((Catalogue.Movie m) -> !m.recommended).thenComparing(liked).thenComparing(newest);
            default: return newest.thenComparing(m -> m.id);
        }
    }

    private int upNum(Catalogue.Movie movie) {
        return movie.likes + accounts.likeCount(movie.id);
    }

    /** One page (page, row) of movies as ListEntity; past the end the list is empty. */
    JsonObject page(BackendServer.Call call, List<Catalogue.Movie> movies) {
        int page = Math.max(1, call.intParam("page", 1));
        int row = call.intParam("row", PAGE_SIZE);
        if (row <= 0) row = PAGE_SIZE;
        int from = Math.min((page - 1) * row, movies.size());
        int to = Math.min(from + row, movies.size());
        JsonObject out = new JsonObject();
        out.add("list", movies(movies.subList(from, to), accounts.byTokenOrNull(token(call))));
        return out;
    }

    private JsonObject movieIds(BackendServer.Call call, List<String> ids) {
        List<Catalogue.Movie> movies = new ArrayList<>();
        for (String id : ids) {
            Catalogue.Movie movie = catalogue.movie(id);
            if (movie != null) movies.add(movie);
        }
        return page(call, movies);
    }

    JsonArray movies(List<Catalogue.Movie> movies, Accounts.Account account) {
        JsonArray out = new JsonArray();
        synchronized (accounts) {
            for (Catalogue.Movie movie : movies) out.add(movieJson(movie, account));
        }
        return out;
    }

    /** A Movies bean; is_buy, is_like and is_cache are the account's. */
    JsonObject movieJson(Catalogue.Movie movie, Accounts.Account account) {
        JsonObject out = new JsonObject();
        out.addProperty("id", movie.id);
        out.addProperty("title", movie.title);
        out.addProperty("cover", movie.field("cover"));
        out.addProperty("pic", movie.field("pic"));
        out.addProperty("url", "");
        out.addProperty("duration", movie.field("duration"));
        out.addProperty("subscript", movie.field("subscript"));
        out.addProperty("price", String.valueOf(movie.price));
        out.addProperty("type", movie.type);
        out.addProperty("show_type", 0);
        out.addProperty("is_buy", account != null && account.bought.contains(movie.id) ? 1 : 0);
        out.addProperty("is_like", account != null && account.liked.contains(movie.id) ? 1 : 0);
        out.addProperty("is_folder", accounts.inAnyFolder(account, movie.id) ? 1 : 0);
        out.addProperty("is_cache", account != null && account.downloaded.contains(movie.id) ? 1 : 0);
        out.addProperty("up_num", upNum(movie));
        out.addProperty("allow_download", movie.downloadable ? "1" : "0");
        return out;
    }

    static JsonObject list(List<JsonObject> items) {
        JsonObject out = new JsonObject();
        out.add("list", array(items));
        return out;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) out.add(item.deepCopy());
        return out;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) to.add(key, from.get(key).deepCopy());
        }
    }

    /** Paths of this server in an answer ("/media/...", "/page/...", "/apm/...") become full https URLs. */
    private static Object absolute(BackendServer.Call call, Object answer) {
        if (answer == null || answer instanceof BackendServer.Raw) return answer;
        return absolute("https://" + host(call), BackendServer.GSON.toJsonTree(answer));
    }

    private static JsonElement absolute(String base, JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String key : object.keySet()) object.add(key, absolute(base, object.get(key)));
            return object;
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, absolute(base, array.get(i)));
            return array;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String value = element.getAsString();
            if (value.startsWith("/media/") || value.startsWith("/page/") || value.startsWith("/apm/")) {
                return new JsonPrimitive(base + value);
            }
        }
        return element;
    }

    private char letter() {
        return (char) ('A' + random.nextInt(26));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
