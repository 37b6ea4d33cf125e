package unnamed;

import com.bw.jus.bean.gen.DaoMaster;
import com.bw.jus.bean.gen.DownloadMovieDao;
import com.ralrenia.cache.base.BaseApplication;
import com.ralrenia.cache.bean.DownloadMovie;
import com.ralrenia.cache.bean.UserInfo;

/**
 * The download table: one row per movie a user queued, kept under that user's account ("" when
 * logged out), the same rule the cache screen reads by.
 */
public final class DownloadDbHelper {
    public static final DownloadMovieDao dao = new DaoMaster(
            new DaoMaster.DevOpenHelper(BaseApplication.appContext, "download_movie.db").getWritableDb())
            .newSession().getDownloadMovieDao();

    private static String account() {
        UserInfo userInfo = BaseApplication.appContext.getUserInfo();
        String account = userInfo != null ? userInfo.getAccount() : null;
        return account == null ? "" : account;
    }

    public static boolean contains(String movieId) {
        if (movieId == null) {
            return false;
        }
        return dao.queryBuilder()
                .where(DownloadMovieDao.Properties.MovieId.eq(movieId),
                        DownloadMovieDao.Properties.Username.eq(account()))
                .count() > 0;
    }

    public static void insert(String movieId, String url, String title, String cover, String duration, long taskId) {
        dao.insert(new DownloadMovie(null, movieId, url, title, cover, duration, taskId, account()));
    }
}
