// Stand-in for the app's own backend server, which can't be had: the movie screen's actions
// (comments and their replies and likes, folders and collecting a movie into one), computed from
// the request and the accounts' state. The like vote and "my likes" stay in Routes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class MovieActionRoutes {

    /** Comments a page, as the comment list reads a short page as its end. */
    static final int COMMENT_PAGE = 20;

    private final Routes routes;
    private final Accounts accounts;
    private final Catalogue catalogue;

    private MovieActionRoutes(Routes routes, BackendServer server) {
        this.routes = routes;
        this.accounts = server.accounts;
        this.catalogue = server.catalogue;
    }

    static void register(Routes routes, BackendServer server) {
        MovieActionRoutes actions = new MovieActionRoutes(routes, server);
        routes.add("/api/movie/comment", actions::comments);
        routes.add("/api/movie/comment_detail_replys", actions::replies);
        routes.add("/api/movie/comment_add", actions::addComment);
        routes.add("/api/movie/comment_up", actions::upComment);
        routes.add("/api/folder/index", actions::folders);
        routes.add("/api/folder/add", actions::addFolder);
        routes.add("/api/folder/detail", actions::folderDetail);
        routes.add("/api/movie/like_add", actions::collect);
    }

    /** A movie's comments, twenty a page; order_type "1" the most liked first, else the newest. */
    private Object comments(BackendServer.Call call) {
        Accounts.Account account = accounts.byTokenOrNull(Routes.token(call));
        Catalogue.Movie movie = catalogue.movie(call.param("id"));
        if (movie == null) throw new BackendServer.Failure(Accounts.REFUSED, "影片不存在");
        List<Accounts.Comment> list = accounts.comments(movie.id, 0);
        if ("1".equals(call.param("order_type"))) {
            synchronized (accounts) {
                list.sort((a, b) -> Integer.compare(b.ups.size(), a.ups.size()));
            }
        }
        return page(call, list, account);
    }

    private Object replies(BackendServer.Call call) {
        Accounts.Account account = accounts.byTokenOrNull(Routes.token(call));
        return page(call, accounts.comments(routes.movie(call).id, call.intParam("comment_id", -1)), account);
    }

    private JsonObject page(BackendServer.Call call, List<Accounts.Comment> comments, Accounts.Account account) {
        int page = Math.max(1, call.intParam("page", 1));
        int from = Math.min((page - 1) * COMMENT_PAGE, comments.size());
        JsonArray list = new JsonArray();
        synchronized (accounts) {
            for (Accounts.Comment comment : comments.subList(from, Math.min(from + COMMENT_PAGE, comments.size()))) {
                list.add(commentJson(comment, account));
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** A MoviesComment: its author, likes (is_up the asking account's) and its first replies' authors. */
    private JsonObject commentJson(Accounts.Comment comment, Accounts.Account account) {
        JsonObject out = new JsonObject();
        out.addProperty("id", comment.id);
        out.addProperty("content", comment.content);
        out.addProperty("nick_name", comment.author.nickName);
        out.addProperty("avatar", "");
        out.addProperty("is_vip", comment.author.isVip() ? 1 : 0);
        out.addProperty("is_super_vip", comment.author.isSuperVip() ? 1 : 0);
        out.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(comment.time * 1000L)));
        out.addProperty("up_num", comment.ups.size());
        out.addProperty("is_up", account != null && comment.ups.contains(account.userId) ? 1 : 0);
        List<Accounts.Comment> replies = new ArrayList<>();
        if (comment.parentId == 0) replies = accounts.comments(comment.movieId, comment.id);
        out.addProperty("replys_num", replies.size());
        JsonArray names = new JsonArray();
        for (Accounts.Comment reply : replies.subList(0, Math.min(2, replies.size()))) {
            JsonObject name = new JsonObject();
            name.addProperty("nick_name", reply.author.nickName);
            names.add(name);
        }
        out.add("replys", names);
        return out;
    }

    /** A comment, or with comment_id a reply to that comment of the same movie. */
    private Object addComment(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        Catalogue.Movie movie = routes.movie(call);
        int parent = call.intParam("comment_id", 0);
        if (parent != 0 && accounts.comments(movie.id, 0).stream().noneMatch(c -> c.id == parent)) {
            throw new BackendServer.Failure(Accounts.REFUSED, "评论不存在");
        }
        accounts.comment(account, movie.id, parent, call.param("content"));
        return null;
    }

    private Object upComment(BackendServer.Call call) {
        accounts.upComment(routes.account(call), call.intParam("comment_id", 0));
        return null;
    }

    /** The account's folders: video_id lists their movies, video_num counts them. */
    private Object folders(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        JsonArray list = new JsonArray();
        synchronized (accounts) {
            for (Accounts.Folder folder : accounts.folders(account)) list.add(folderJson(folder));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    static JsonObject folderJson(Accounts.Folder folder) {
        JsonObject out = new JsonObject();
        out.addProperty("id", folder.id);
        out.addProperty("title", folder.title);
        out.addProperty("video_num", folder.movies.size());
        out.addProperty("video_id", String.join(",", folder.movies));
        return out;
    }

    private Object addFolder(BackendServer.Call call) {
        Accounts.Folder folder = accounts.addFolder(routes.account(call), call.param("title"));
        synchronized (accounts) {
            return folderJson(folder);
        }
    }

    /** SheetDetail: the folder's movies as the account sees them. */
    private Object folderDetail(BackendServer.Call call) {
        Accounts.Account account = routes.account(call);
        JsonArray videos = new JsonArray();
        synchronized (accounts) {
            for (String id : accounts.folder(account, call.param("id")).movies) {
                Catalogue.Movie movie = catalogue.movie(id);
                if (movie != null) videos.add(routes.movieJson(movie, account));
            }
        }
        JsonObject out = new JsonObject();
        out.add("videos", videos);
        return out;
    }

    /** like_add: puts the movie into the account's folder, or takes it out of the folder holding it. */
    private Object collect(BackendServer.Call call) {
        accounts.toggleInFolder(routes.account(call), call.param("folder_id"), routes.movie(call).id);
        return null;
    }
}
