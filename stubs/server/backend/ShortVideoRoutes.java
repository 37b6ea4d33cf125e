// Stand-in for the app's own backend server, which can't be had: the short-video paths (the feed,
// its ads, the hot list, the play check, likes, follows, comments, an author's page and the
// history), computed from the catalogue's "short_videos" and each account's short-video state
// (Accounts.shortState).
// A video's path is the sample playlist of media/video, named per video by a query.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ShortVideoRoutes {

    private final Routes routes;
    private final Accounts accounts;
    private final Catalogue catalogue;
    private final JsonObject shorts;

    private ShortVideoRoutes(Routes routes, BackendServer server) {
        this.routes = routes;
        this.accounts = server.accounts;
        this.catalogue = server.catalogue;
        this.shorts = catalogue.object("short_videos");
    }

    static void register(Routes routes, BackendServer server) {
        ShortVideoRoutes videos = new ShortVideoRoutes(routes, server);
        routes.add("/api/short_video/index", videos::index);
        routes.add("/api/short_video/ad", videos::ads);
        routes.add("/api/short_video/like", videos::like);
        routes.add("/api/short_video/follow", videos::follow);
        routes.add("/api/short_video/like_list", call -> videos.list(call, videos.accounts.shortState(routes.account(call)).liked));
        routes.add("/api/short_video/history", call -> videos.list(call, videos.accounts.shortState(routes.account(call)).watched));
        routes.add("/api/short_video/follow_list", videos::followList);
        routes.add("/api/short_video/hot", videos::hot);
        routes.add("/api/short_video/user_home", videos::userHome);
        routes.add("/api/short_video/comment", videos::comments);
        routes.add("/api/short_video/comment_add", videos::addComment);
        // The app checks a short video's play through the movie screen's path.
        BackendServer.Route movies = server.find("/api/movie/addPlay");
        routes.add("/api/movie/addPlay", call -> videos.video(call.param("movie_id")) != null ? videos.addPlay(call) : movies.answer(call));
    }

    private JsonObject video(String id) {
        for (JsonElement element : shorts.getAsJsonArray("videos")) {
            if (element.getAsJsonObject().get("video_id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    private JsonObject author(String userId) {
        for (JsonElement element : shorts.getAsJsonArray("authors")) {
            if (element.getAsJsonObject().get("user_id").getAsString().equals(userId)) return element.getAsJsonObject();
        }
        throw new BackendServer.Failure(Accounts.REFUSED, "用户不存在");
    }

    private List<JsonObject> videos() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : shorts.getAsJsonArray("videos")) out.add(element.getAsJsonObject());
        return out;
    }

    /** One page (page, row) of the list; past its end the page is empty. */
    private static <T> List<T> page(BackendServer.Call call, List<T> all) {
        int page = Math.max(1, call.intParam("page", 1));
        int row = Math.max(1, call.intParam("row", 20));
        int from = Math.min((page - 1) * row, all.size());
        return all.subList(from, Math.min(from + row, all.size()));
    }

    /** A ShortVideoBean: the catalogue's video with its author, counts and the account's like and follow. */
    private JsonObject bean(JsonObject video, Accounts.Account account) {
        String id = video.get("video_id").getAsString();
        JsonObject author = author(video.get("user_id").getAsString());
        JsonObject out = new JsonObject();
        for (String key : new String[] {"video_id", "user_id", "video_name", "video_img", "video_time"}) out.add(key, video.get(key));
        out.addProperty("video_title", video.get("video_name").getAsString());
        out.addProperty("video_path", "/media/video/sample.m3u8?v=" + id);
        out.addProperty("nick_name", author.get("nick_name").getAsString());
        out.addProperty("avatar", author.get("avatar").getAsString());
        JsonObject counts = new JsonObject();
        synchronized (accounts) {
            Accounts.ShortState state = account == null ? null : accounts.shortState(account);
            out.addProperty("is_like", state != null && state.liked.contains(id) ? 1 : 0);
            out.addProperty("is_attention", state != null && state.followed.contains(author.get("user_id").getAsString()) ? 1 : 0);
            counts.addProperty("like", video.get("likes").getAsInt() + accounts.shortLikes(id));
            counts.addProperty("comment", accounts.shortComments(id).size());
        }
        counts.addProperty("play", video.get("plays").getAsLong());
        out.add("clickNum", counts);
        return out;
    }

    private JsonArray beans(List<JsonObject> videos, Accounts.Account account) {
        JsonArray out = new JsonArray();
        for (JsonObject video : videos) out.add(bean(video, account));
        return out;
    }

    /** VideoInfo: a page of the feed. */
    private Object index(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        List<JsonObject> videos = videos();
        JsonObject out = new JsonObject();
        out.add("video", beans(page(call, videos), account));
        return out;
    }

    /** VideoShortAd: the catalogue's ads named for the top row and the right side. */
    private Object ads(BackendServer.Call call) {
        JsonObject ad = shorts.getAsJsonObject("ad");
        JsonArray top = new JsonArray();
        for (JsonElement id : ad.getAsJsonArray("top")) top.add(catalogue.ad(id.getAsString()).deepCopy());
        JsonObject out = new JsonObject();
        out.add("top", top);
        out.add("right", catalogue.ad(ad.get("right").getAsString()).deepCopy());
        return out;
    }

    /**
     * The play check the app makes through /api/movie/addPlay for a short video: videoNum, the
     * plays the account has left today with this one (0 when spent; -1 unlimited for a VIP), and
     * is_comment, 1 while comments are open. A counted play goes to the top of the history.
     */
    private Object addPlay(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        String id = call.param("movie_id");
        if (video(id) == null) throw new BackendServer.Failure(Accounts.REFUSED, "该视频已下架");
        int left = account.isAnyVip() ? -1 : accounts.takeShortPlay(account, shorts.get("plays_per_day").getAsInt());
        if (left != 0) accounts.watchShort(account, id);
        JsonObject out = new JsonObject();
        out.addProperty("videoNum", left);
        out.addProperty("is_comment", 1);
        return out;
    }

    /** Likes the video, or takes the like back when it is liked already. */
    private Object like(BackendServer.Call call) {
        String id = call.param("video_id");
        if (video(id) == null) throw new BackendServer.Failure(Accounts.REFUSED, "该视频已下架");
        accounts.toggle(accounts.shortState(routes.account(call)).liked, id);
        return new JsonObject();
    }

    /** ActionStatus: follows the author (status 1), or stops following (status 0). */
    private Object follow(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        String userId = author(call.param("user_id")).get("user_id").getAsString();
        if (userId.equals(account.userId)) throw new BackendServer.Failure(Accounts.REFUSED, "不能关注自己");
        JsonObject out = new JsonObject();
        out.addProperty("status", accounts.toggle(accounts.shortState(account).followed, userId) ? 1 : 0);
        return out;
    }

    /** A page of the account's videos of this list (likes, history), the latest first. */
    private Object list(BackendServer.Call call, java.util.Collection<String> ids) {
        Accounts.Account account = routes.account(call);
        List<JsonObject> videos = new ArrayList<>();
        synchronized (accounts) {
            for (String id : ids) if (video(id) != null) videos.add(0, video(id));
        }
        return beans(page(call, videos), account);
    }

    /** A page of the catalogue's hot videos, the most played first. */
    private Object hot(BackendServer.Call call) {
        List<JsonObject> hot = videos();
        hot.removeIf(v -> v.get("hot").getAsInt() != 1);
        hot.sort((a, b) -> b.get("plays").getAsInt() - a.get("plays").getAsInt());
        return beans(page(call, hot), routes.account(call));
    }

    /** AttentionData of the authors the account follows. */
    private Object followList(BackendServer.Call call) {
        List<String> ids;
        synchronized (accounts) {
            ids = new ArrayList<>(accounts.shortState(routes.account(call)).followed);
        }
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject author = author(id);
            JsonObject entry = new JsonObject();
            entry.addProperty("p_id", id);
            entry.addProperty("p_username", author.get("nick_name").getAsString());
            entry.addProperty("avatar", author.get("avatar").getAsString());
            entry.addProperty("isAttention", true);
            out.add(entry);
        }
        return out;
    }

    /** ShortVideoHome: the author, the account's follow, and a page of the author's videos. */
    private Object userHome(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        JsonObject author = author(call.param("user_id"));
        String userId = author.get("user_id").getAsString();
        List<JsonObject> mine = videos();
        mine.removeIf(v -> !v.get("user_id").getAsString().equals(userId));
        JsonObject out = new JsonObject();
        out.addProperty("nickName", author.get("nick_name").getAsString());
        out.addProperty("avatar", author.get("avatar").getAsString());
        out.addProperty("cover_picture", author.get("cover_picture").getAsString());
        out.addProperty("likes", author.get("likes").getAsInt());
        out.addProperty("followers", author.get("followers").getAsInt());
        synchronized (accounts) {
            out.addProperty("fans", accounts.fans(userId));
            out.addProperty("isAttention", accounts.shortState(account).followed.contains(userId) ? 1 : 0);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : beans(page(call, mine), account)) {
            JsonObject bean = element.getAsJsonObject();
            bean.addProperty("is_top", 0);
            list.add(bean);
        }
        out.add("videoList", list);
        return out;
    }

    /** ShortVideoComment: a page of 20 of the video's comments, the newest first, and their count. */
    private Object comments(BackendServer.Call call) {
        String id = call.param("video_id");
        List<JsonObject> all = new ArrayList<>();
        synchronized (accounts) {
            for (JsonObject comment : accounts.shortComments(id)) all.add(0, comment.deepCopy());
        }
        call.params.put("row", "20");
        JsonArray list = new JsonArray();
        for (JsonObject comment : page(call, all)) list.add(comment);
        JsonObject out = new JsonObject();
        out.add("comment", list);
        out.addProperty("count", String.valueOf(all.size()));
        return out;
    }

    private Object addComment(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        String id = call.param("video_id");
        String content = call.param("content").trim();
        if (video(id) == null) throw new BackendServer.Failure(Accounts.REFUSED, "该视频已下架");
        if (content.isEmpty()) throw new BackendServer.Failure(Accounts.REFUSED, "评论内容不能为空");
        JsonObject comment = new JsonObject();
        synchronized (accounts) {
            comment.addProperty("id", String.valueOf(accounts.shortComments(id).size() + 1));
            comment.addProperty("user_id", account.userId);
            comment.addProperty("nick_name", account.nickName);
            comment.addProperty("content", content);
            comment.addProperty("avatar", "/media/img/avatar-" + (Integer.parseInt(account.userId) % 4 + 1) + ".png");
            comment.addProperty("vip", account.isAnyVip() ? 1 : 0);
            comment.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            accounts.shortComments(id).add(comment);
        }
        return null;
    }
}
