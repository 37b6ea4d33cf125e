package unnamed;

/**
 * String joins the callers build texts and URLs with; an instance is the outcome of saving the
 * account picture (a toast either way).
 */
public final class ServiceProvider implements ShareUtil.Callback {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, int number, String last) {
        return first + number + last;
    }

    public static String buildUrl(String base, String path) {
        return base + path;
    }

    @Override
    public void onSuccess() {
        ToastUtil.show(com.ralrenia.cache.PlayerApplication.appContext, "已保存到相册");
    }

    @Override
    public void onFailure() {
        ToastUtil.show(com.ralrenia.cache.PlayerApplication.appContext, "保存失败");
    }
}
