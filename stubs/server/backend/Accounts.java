// Stand-in for the app's own backend server, which can't be had: its state, kept in memory for
// as long as the server runs (accounts with passwords and tokens, the device of each visitor
// account, channels, coins, VIP, likes, purchases, downloads). Coins are credited only by
// creditCoins, which tests call; no route credits coins.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Accounts {

    /** Code the app handles as "login expired": ResponseCallback opens OffSiteDialogActivity. */
    public static final int LOGIN_EXPIRED = 3;
    /** Code LoginNew answers for an unknown account or a wrong password: the app then forgets the saved login. */
    public static final int LOGIN_FAILED = 1;
    /** Code ResponseCallback handles by opening the login screen. */
    public static final int NEEDS_LOGIN = 1001;
    /** Any other refusal: ResponseCallback shows its message. */
    public static final int REFUSED = 4;

    public static final class Account {
        public final String userId;
        public final String account;
        public String password;
        /** The device a visitor account was made for; null for an account with a password of its own. */
        public final String deviceId;
        /** True for an account that was registered (is_visitor 2), false for a device's visitor account. */
        public final boolean registered;
        public String nickName;
        public String token;
        public int coins;
        /** Seconds since the epoch; VIP while it is in the future. */
        public long vipUntil;
        public long superVipUntil;
        public final Set<String> liked = new LinkedHashSet<>();
        public final Set<String> bought = new LinkedHashSet<>();
        public final Set<String> downloaded = new LinkedHashSet<>();
        public final Set<String> readNotices = new HashSet<>();
        public final Map<String, Integer> categoryVisits = new LinkedHashMap<>();
        public boolean popShown;
        public String behaviourToken;

        Account(String userId, String account, String password, String deviceId, boolean registered) {
            this.userId = userId;
            this.account = account;
            this.password = password;
            this.deviceId = deviceId;
            this.registered = registered;
            this.nickName = account;
        }

        public boolean isVip() {
            return vipUntil > now();
        }

        public boolean isSuperVip() {
            return superVipUntil > now();
        }

        public boolean isAnyVip() {
            return isVip() || isSuperVip();
        }
    }

    private final Catalogue catalogue;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byAccount = new LinkedHashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    /** Tokens replaced by a later login of the same account. */
    private final Set<String> replacedTokens = new HashSet<>();
    private final Map<String, Account> byDevice = new HashMap<>();
    private final Map<String, String> deviceChannels = new HashMap<>();
    private int nextUserId = 100001;

    Accounts(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    // ---------------------------------------------------------------- for tests

    /** Adds a registered account with this password (replacing none): tests log in with it. */
    public synchronized Account seed(String account, String password) {
        if (byAccount.containsKey(account)) throw new IllegalArgumentException("account exists: " + account);
        Account created = new Account(String.valueOf(nextUserId++), account, password, null, true);
        byAccount.put(account, created);
        return created;
    }

    public synchronized Account find(String account) {
        return byAccount.get(account);
    }

    /** The only way coins are credited. */
    public synchronized int creditCoins(String account, int coins) {
        Account target = byAccount.get(account);
        if (target == null) throw new IllegalArgumentException("no account " + account);
        target.coins += coins;
        return target.coins;
    }

    /** The visitor account made for this device, or null. */
    public synchronized Account forDevice(String deviceId) {
        return byDevice.get(deviceId);
    }

    // ---------------------------------------------------------------- sign-in

    /** The channel a device is bound to: the first one it reported, else the catalogue's default. */
    synchronized String bindChannel(String deviceId, String reported) {
        String channel = deviceChannels.get(deviceId);
        if (channel == null) {
            boolean usable = reported != null && !reported.isBlank() && !"null".equals(reported);
            channel = usable ? reported : catalogue.string("default_channel");
            if (!deviceId.isBlank()) deviceChannels.put(deviceId, channel);
        }
        return channel;
    }

    /** The device's visitor account (made on its first registration) with a new token. */
    synchronized Account registerDevice(String deviceId) {
        Account account = byDevice.get(deviceId);
        if (account == null) {
            String userId = String.valueOf(nextUserId++);
            account = new Account(userId, "guest" + userId, randomText(8), deviceId, false);
            byAccount.put(account.account, account);
            byDevice.put(deviceId, account);
        }
        newToken(account);
        return account;
    }

    synchronized Account login(String account, String password) {
        Account found = byAccount.get(account);
        if (found == null) throw new BackendServer.Failure(LOGIN_FAILED, "账号不存在");
        if (!found.password.equals(password)) throw new BackendServer.Failure(LOGIN_FAILED, "密码错误");
        newToken(found);
        return found;
    }

    private void newToken(Account account) {
        if (account.token != null) {
            byToken.remove(account.token);
            replacedTokens.add(account.token);
        }
        account.token = randomText(32);
        byToken.put(account.token, account);
    }

    /** The account of a token; a missing, unknown or replaced token answers "login expired". */
    synchronized Account byToken(String token) {
        Account account = token == null ? null : byToken.get(token);
        if (account != null) return account;
        if (token != null && replacedTokens.contains(token)) {
            throw new BackendServer.Failure(LOGIN_EXPIRED, "您的账号已在其他设备登录");
        }
        throw new BackendServer.Failure(LOGIN_EXPIRED, "登录已过期，请重新登录");
    }

    /** The account of a token, or null where a route serves guests too. */
    synchronized Account byTokenOrNull(String token) {
        return token == null ? null : byToken.get(token);
    }

    synchronized String behaviourToken(Account account) {
        if (account.behaviourToken == null) account.behaviourToken = randomText(24);
        return account.behaviourToken;
    }

    synchronized boolean isBehaviourToken(String token) {
        return !token.isEmpty() && byAccount.values().stream().anyMatch(a -> token.equals(a.behaviourToken));
    }

    // ---------------------------------------------------------------- likes, purchases, downloads

    /** Adds the account's like; false when it liked the movie already. */
    synchronized boolean like(Account account, String movieId) {
        return account.liked.add(movieId);
    }

    synchronized void unlike(Account account, String movieId) {
        account.liked.remove(movieId);
    }

    synchronized int likeCount(String movieId) {
        int count = 0;
        for (Account account : byAccount.values()) {
            if (account.liked.contains(movieId)) count++;
        }
        return count;
    }

    synchronized List<String> liked(Account account) {
        List<String> ids = new ArrayList<>(account.liked);
        java.util.Collections.reverse(ids);
        return ids;
    }

    synchronized List<String> bought(Account account) {
        List<String> ids = new ArrayList<>(account.bought);
        java.util.Collections.reverse(ids);
        return ids;
    }

    /** Buys a paid movie with coins: true when it is the account's now, false when the coins are short. */
    synchronized boolean buyMovie(Account account, Catalogue.Movie movie) {
        if (account.bought.contains(movie.id)) return true;
        if (account.coins < movie.price) return false;
        account.coins -= movie.price;
        account.bought.add(movie.id);
        return true;
    }

    /** Buys a VIP plan with coins, extending the VIP (or super VIP) it gives by the plan's days. */
    synchronized void buyVip(Account account, JsonObject plan) {
        int price = Integer.parseInt(plan.get("price").getAsString());
        if (account.coins < price) throw new BackendServer.Failure(REFUSED, "金币余额不足，请先充值");
        account.coins -= price;
        long days = plan.get("days").getAsLong() * 86400L;
        if (plan.get("is_super").getAsInt() == 1) {
            account.superVipUntil = Math.max(account.superVipUntil, now()) + days;
        } else {
            account.vipUntil = Math.max(account.vipUntil, now()) + days;
        }
    }

    /** Checks that the account may download the movie, and records the download. */
    synchronized void download(Account account, Catalogue.Movie movie) {
        if (!account.registered) throw new BackendServer.Failure(NEEDS_LOGIN, "请先登录");
        if (!movie.downloadable) throw new BackendServer.Failure(REFUSED, "该影片不支持下载");
        if (movie.type == 2) {
            if (!account.bought.contains(movie.id)) throw new BackendServer.Failure(REFUSED, "请先购买该影片");
        } else if (!account.isAnyVip()) {
            throw new BackendServer.Failure(REFUSED, "开通会员后可下载");
        }
        account.downloaded.add(movie.id);
    }

    synchronized void visitCategory(Account account, String categoryId) {
        account.categoryVisits.merge(categoryId, 1, Integer::sum);
    }

    /** True the first time only: the message pop is shown once to each account. */
    synchronized boolean takePop(Account account) {
        if (account.popShown) return false;
        account.popShown = true;
        return true;
    }

    private String randomText(int length) {
        String alphabet = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) out.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return out.toString();
    }

    // ---------------------------------------------------------------- AI creation (AiRoutes)

    /** An account's AI state: its AI token, AI coins (set only by creditAiCoins), AI VIP, free times, materials and orders. */
    public static final class AiState {
        public String token;
        public int coins;
        public long vipUntil;
        public final Map<String, Integer> freeTimes = new HashMap<>();
        public final List<JsonObject> materials = new ArrayList<>();
        public final List<JsonObject> orders = new ArrayList<>();
        public final List<JsonObject> payments = new ArrayList<>();
    }

    private final Map<String, AiState> aiStates = new HashMap<>();
    private final Map<String, Account> byAiToken = new HashMap<>();

    /** The account's AI state, made with the catalogue's free times on first use. */
    synchronized AiState ai(Account account) {
        return aiStates.computeIfAbsent(account.userId, id -> {
            AiState state = new AiState();
            JsonObject free = catalogue.object("ai").getAsJsonObject("free_times");
            for (String kind : free.keySet()) state.freeTimes.put(kind, free.get(kind).getAsInt());
            return state;
        });
    }

    synchronized List<AiState> aiStates() {
        return new ArrayList<>(aiStates.values());
    }

    public synchronized AiState aiOf(String account) {
        Account target = byAccount.get(account);
        if (target == null) throw new IllegalArgumentException("no account " + account);
        return ai(target);
    }

    /** The only way AI coins are credited. */
    public synchronized int creditAiCoins(String account, int coins) {
        AiState state = aiOf(account);
        state.coins += coins;
        return state.coins;
    }

    /** The account's AI token (the AI host's ai-token header), made once. */
    synchronized String aiToken(Account account) {
        AiState state = ai(account);
        if (state.token == null) {
            state.token = randomText(32);
            byAiToken.put(state.token, account);
        }
        return state.token;
    }

    /** The account of an ai-token; none or an unknown one answers "login expired". */
    synchronized Account byAiToken(String token) {
        Account account = token == null ? null : byAiToken.get(token);
        if (account == null) throw new BackendServer.Failure(LOGIN_EXPIRED, "登录已过期，请重新登录");
        return account;
    }
}
