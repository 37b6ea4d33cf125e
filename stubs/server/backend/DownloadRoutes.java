// Stand-in for the app's own backend server, which can't be had: movie downloads.
// /api/movie/cache checks the account's right to download the movie (Accounts.download) and answers
// the movie's cache URL under /download/, an HLS playlist of the sample's segments for that account;
// a movie the catalogue lists under downloads.unavailable has no files here (404). A test's own call
// (Accounts.segmentLine) holds the segments' answers back, as a slow line does, or breaks the line:
// then the segments, the held ones too, are never answered and their connections just close.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class DownloadRoutes {

    private DownloadRoutes() {
    }

    static void register(Routes routes, BackendServer server) {
        Accounts accounts = server.accounts;
        routes.add("/api/movie/cache", call -> {
            Catalogue.Movie movie = routes.movie(call);
            Accounts.Account account = routes.account(call);
            accounts.download(account, movie);
            JsonObject out = new JsonObject();
            out.addProperty("url", "https://" + Routes.host(call) + "/download/" + account.userId + "/" + movie.id + ".m3u8");
            return out;
        });
        // /download/<user id>/<movie id>.m3u8 and its segments /download/<user id>/<movie id>/<segment>.
        routes.add("/download/", call -> {
            String[] parts = call.path.substring("/download/".length()).split("/");
            String movieId = parts.length > 1 ? parts[1].replaceFirst("\\.m3u8$", "") : "";
            boolean unavailable = server.catalogue.object("downloads").getAsJsonArray("unavailable").contains(new JsonPrimitive(movieId));
            if (parts.length < 2 || unavailable || !accounts.downloaded(parts[0], movieId)) {
                return new BackendServer.Raw(404, "text/plain; charset=utf-8", new byte[0]);
            }
            accounts.downloadServed(call.path);
            Path video = BackendServer.HOME.resolve("media/video");
            if (parts.length == 3 && parts[2].matches("sample-\\d+\\.ts") && Files.isRegularFile(video.resolve(parts[2]))) {
                if (!accounts.segmentLineUp()) throw new IOException("line down");
                return new BackendServer.Raw("video/mp2t", Files.readAllBytes(video.resolve(parts[2])));
            }
            if (parts.length != 2 || !parts[1].endsWith(".m3u8")) return new BackendServer.Raw(404, "text/plain; charset=utf-8", new byte[0]);
            // Segments named relative to the playlist, as Aria reads them.
            StringBuilder out = new StringBuilder();
            for (String line : Files.readAllLines(video.resolve("sample.m3u8"), StandardCharsets.UTF_8)) {
                out.append(line.startsWith("#") || line.isBlank() ? "" : movieId + "/").append(line).append('\n');
            }
            return new BackendServer.Raw("application/vnd.apple.mpegurl", out.toString().getBytes(StandardCharsets.UTF_8));
        });
    }
}
