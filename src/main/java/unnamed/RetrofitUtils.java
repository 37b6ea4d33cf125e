package unnamed;

/**
 * The MovieApi of ApiClient under the name some screens use.
 */
public final class RetrofitUtils {

    private RetrofitUtils() {
    }

    public static MovieApi getApi() {
        return ApiClient.getApi();
    }
}
