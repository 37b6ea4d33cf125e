// Stand-in for the app's own backend server, which can't be had: its state, kept in memory for
// as long as the server runs (accounts with passwords and tokens, the device of each visitor
// account, channels, coins, VIP, likes, purchases, downloads). Coins are credited only by
// creditCoins, which tests call, by opening a recharge gift a test's own call gave (addGift), or by
// the day's sign-in reward (signIn).
package backend;

import com.google.gson.JsonArray;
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
        public String account;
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
        if (boundChannel != null) return boundChannel;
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

    // ---------------------------------------------------------------- movie screen

    /** What the movie screen keeps per account: tickets, today's views, previews and plays. */
    public static final class MovieState {
        /** Movie tickets; like coins, only a test's own call credits them. */
        public int tickets;
        long viewDay;
        int viewsToday;
        final Map<String, Integer> previews = new HashMap<>();
        /** The plays /api/movie/playend reported: movie id, start and end (seconds). */
        public final List<String[]> plays = new ArrayList<>();
    }

    private final Map<String, MovieState> movieStates = new HashMap<>();
    /** The playlists players loaded, by the URL the app asked for (m3u8raw's url), oldest first. */
    private final List<String> playlists = new ArrayList<>();

    synchronized void playlistLoaded(String url) {
        playlists.add(url);
    }

    public synchronized List<String> playlists() {
        return new ArrayList<>(playlists);
    }

    public synchronized MovieState movieState(Account account) {
        return movieStates.computeIfAbsent(account.userId, id -> new MovieState());
    }

    /** The only way tickets are credited. */
    public synchronized int creditTickets(String account, int tickets) {
        Account target = byAccount.get(account);
        if (target == null) throw new IllegalArgumentException("no account " + account);
        return movieState(target).tickets += tickets;
    }

    /** Counts a view of today; the views left before it, or 0 when the day's limit is spent. */
    synchronized int takeView(Account account, int perDay) {
        MovieState state = movieState(account);
        long day = now() / 86400L;
        if (state.viewDay != day) {
            state.viewDay = day;
            state.viewsToday = 0;
        }
        if (state.viewsToday >= perDay) return 0;
        return perDay - state.viewsToday++;
    }

    /** Counts a preview of the movie; false when its previews are spent. */
    synchronized boolean takePreview(Account account, String movieId, int times) {
        Map<String, Integer> previews = movieState(account).previews;
        if (previews.getOrDefault(movieId, 0) >= times) return false;
        previews.merge(movieId, 1, Integer::sum);
        return true;
    }

    /** Exchanges a ticket for the movie: it is the account's as if bought. */
    synchronized void exchangeTicket(Account account, Catalogue.Movie movie) {
        MovieState state = movieState(account);
        if (account.bought.contains(movie.id)) return;
        if (state.tickets <= 0) throw new BackendServer.Failure(REFUSED, "观影券不足");
        state.tickets--;
        account.bought.add(movie.id);
    }

    // ---------------------------------------------------------------- log in and register (login area)

    /** Code ResponseCallback handles by opening the game platform's register screen. */
    public static final int NEEDS_REGISTER = 1002;
    /** Promo code -> the account that hands it out; a registration may name one. */
    private final Map<String, Account> promoCodes = new HashMap<>();
    /** Registered account name -> the account whose promo code it registered with. */
    private final Map<String, Account> invitedBy = new HashMap<>();
    /** Phone -> the last SMS code "sent" to it, until a login uses it. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Phone -> the account it logs in to. */
    private final Map<String, Account> byMobile = new HashMap<>();
    /** Game-platform account name -> its password; app account -> the game account bound to it. */
    private final Map<String, String> boyuPasswords = new HashMap<>();
    private final Map<Account, String> boyuOf = new HashMap<>();

    /** The account's promo code, made on the first ask. */
    public synchronized String promoCode(Account account) {
        for (Map.Entry<String, Account> entry : promoCodes.entrySet()) {
            if (entry.getValue() == account) return entry.getKey();
        }
        String code = randomText(6).toUpperCase();
        promoCodes.put(code, account);
        return code;
    }

    public synchronized Account invitedBy(String account) {
        return invitedBy.get(account);
    }

    /** The SMS code last sent to this phone, as a person reads it on the phone. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** A new registered account with a token; a promo code, when given, must be one handed out. */
    synchronized Account register(String account, String password, String promoCode) {
        if (account.isBlank() || password.isBlank()) throw new BackendServer.Failure(REFUSED, "账号和密码不能为空");
        if (byAccount.containsKey(account)) throw new BackendServer.Failure(REFUSED, "账号已存在");
        Account inviter = promoCode.isBlank() ? null : promoCodes.get(promoCode);
        if (!promoCode.isBlank() && inviter == null) throw new BackendServer.Failure(REFUSED, "推广码不存在");
        Account created = seed(account, password);
        if (inviter != null) invitedBy.put(account, inviter);
        newToken(created);
        return created;
    }

    /** "Sends" a new six-digit code to the phone: it is kept here, not answered. */
    synchronized void sendSms(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new BackendServer.Failure(REFUSED, "手机号格式不正确");
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1_000_000)));
    }

    /** Logs in the phone's account (made on its first login) with the code last sent to it. */
    synchronized Account loginMobile(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) throw new BackendServer.Failure(REFUSED, "验证码错误");
        smsCodes.remove(mobile);
        Account account = byMobile.get(mobile);
        if (account == null) {
            account = byAccount.containsKey(mobile) ? byAccount.get(mobile) : seed(mobile, randomText(8));
            byMobile.put(mobile, account);
        }
        newToken(account);
        return account;
    }

    /** The game account bound to the app account, or null. */
    public synchronized String boyuAccount(Account owner) {
        return boyuOf.get(owner);
    }

    /** Binds a game account to the app account; an unknown name answers 1002, the register screen. */
    synchronized void boyuLogin(Account owner, String name, String password) {
        String kept = boyuPasswords.get(name);
        if (kept == null) throw new BackendServer.Failure(NEEDS_REGISTER, "游戏账号不存在，请先注册");
        if (!kept.equals(password)) throw new BackendServer.Failure(REFUSED, "密码错误");
        boyuOf.put(owner, name);
    }

    /** A new game account bound to the app account; a taken name answers 1001, the login screen. */
    synchronized void boyuRegister(Account owner, String name, String password, String second) {
        if (name.isBlank() || password.isBlank()) throw new BackendServer.Failure(REFUSED, "账号和密码不能为空");
        if (!password.equals(second)) throw new BackendServer.Failure(REFUSED, "两次密码不一致");
        if (boyuPasswords.containsKey(name)) throw new BackendServer.Failure(NEEDS_LOGIN, "游戏账号已存在，请登录");
        boyuPasswords.put(name, password);
        boyuOf.put(owner, name);
    }

    // ---------------------------------------------------------------- search
    private final Map<Account, List<String>> searchWords = new HashMap<>();

    /** The account's searched words, latest first, each once. */
    synchronized List<String> searchWords(Account account) {
        return new ArrayList<>(searchWords.getOrDefault(account, new ArrayList<>()));
    }

    synchronized void addSearchWord(Account account, String word) {
        List<String> words = searchWords.computeIfAbsent(account, a -> new ArrayList<>());
        words.remove(word);
        words.add(0, word);
    }

    synchronized void clearSearchWords(Account account) {
        searchWords.remove(account);
    }

    // ---------------------------------------------------------------- movie actions

    /** A comment on a movie (parentId 0), or a reply to one; ups holds the accounts that liked it. */
    public static final class Comment {
        public final int id;
        public final String movieId;
        public final int parentId;
        public final Account author;
        public final String content;
        final long time = now();
        final Set<String> ups = new HashSet<>();

        Comment(int id, String movieId, int parentId, Account author, String content) {
            this.id = id;
            this.movieId = movieId;
            this.parentId = parentId;
            this.author = author;
            this.content = content;
        }
    }

    /** A folder of an account, holding movie ids, the last added first. */
    public static final class Folder {
        public final String id;
        public final String title;
        public final List<String> movies = new ArrayList<>();

        Folder(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, List<Folder>> folders = new HashMap<>();
    private int lastFolderId;

    public synchronized Comment comment(Account account, String movieId, int parentId, String content) {
        if (content == null || content.isBlank()) throw new BackendServer.Failure(REFUSED, "评论内容不能为空");
        Comment comment = new Comment(comments.size() + 1, movieId, parentId, account, content);
        comments.add(comment);
        return comment;
    }

    /** The movie's comments (parentId 0) or a comment's replies, the newest first. */
    public synchronized List<Comment> comments(String movieId, int parentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.movieId.equals(movieId) && comment.parentId == parentId) out.add(0, comment);
        }
        return out;
    }

    /** Likes the comment for the account, or takes the like back; true when it is liked now. */
    synchronized boolean upComment(Account account, int id) {
        if (id < 1 || id > comments.size()) throw new BackendServer.Failure(REFUSED, "评论不存在");
        Set<String> ups = comments.get(id - 1).ups;
        return ups.add(account.userId) || !ups.remove(account.userId);
    }

    public synchronized List<Folder> folders(Account account) {
        return folders.computeIfAbsent(account.userId, id -> new ArrayList<>());
    }

    synchronized Folder addFolder(Account account, String title) {
        if (title == null || title.isBlank()) throw new BackendServer.Failure(REFUSED, "请输入文件夹名称");
        Folder folder = new Folder(String.valueOf(++lastFolderId), title);
        folders(account).add(folder);
        return folder;
    }

    synchronized Folder folder(Account account, String id) {
        // The folder lists' root row ("__root__", or blank) is the default folder.
        if (id.isBlank() || "__root__".equals(id)) return folderTitled(account, "我的收藏");
        for (Folder folder : folders(account)) if (folder.id.equals(id)) return folder;
        throw new BackendServer.Failure(REFUSED, "文件夹不存在");
    }

    /** Puts the movie into the folder, or takes it out when it is there already. */
    synchronized void toggleInFolder(Account account, String folderId, String movieId) {
        Folder folder = folder(account, folderId);
        if (!folder.movies.remove(movieId)) folder.movies.add(0, movieId);
    }

    synchronized boolean inAnyFolder(Account account, String movieId) {
        return account != null && folders(account).stream().anyMatch(f -> f.movies.contains(movieId));
    }

    // ---------------------------------------------------------------- VIP and coins

    /** A recharge order: it stays unpaid, as the pay page never pays; only payOrder, a test's own call, pays it. */
    public static final class Order {
        public final String id;
        public final String channel;
        public final String amount;
        public final long time;
        public boolean paid;
        /** True once the app was told of the payment (its pay-success message). */
        boolean told;

        Order(String id, String channel, String amount) {
            this.id = id;
            this.channel = channel;
            this.amount = amount;
            this.time = now();
        }
    }

    private final Map<String, List<Order>> orders = new HashMap<>();
    private int lastOrderId;
    /** VIP plan types the stand-in no longer offers (a test's own call withdraws one). */
    public final Set<Integer> withdrawnPlans = new HashSet<>();

    /** The account's recharge orders, newest first. */
    public synchronized List<Order> orders(Account account) {
        return orders.computeIfAbsent(account.userId, id -> new ArrayList<>());
    }

    public synchronized Order addOrder(Account account, String channel, String amount) {
        Order order = new Order(String.valueOf(++lastOrderId), channel, amount);
        orders(account).add(0, order);
        return order;
    }

    /** A test's own call: the order is paid and its coins are credited. */
    public synchronized void payOrder(Account account, Order order) {
        order.paid = true;
        account.coins += (int) Double.parseDouble(order.amount);
    }

    /** The paid orders the app was not yet told of; each is told once. */
    synchronized List<Order> tell(Account account) {
        List<Order> out = new ArrayList<>();
        for (Order order : orders(account)) {
            if (order.paid && !order.told) out.add(order);
            order.told |= order.paid;
        }
        return out;
    }

    // ---------------------------------------------------------------- my lists

    /** Movie ids each account started to play (addPlay), the latest last. */
    private final Map<String, LinkedHashSet<String>> watched = new HashMap<>();

    /** Records a play of the movie: it moves to the top of the account's watch history. */
    public synchronized void watch(Account account, String movieId) {
        LinkedHashSet<String> ids = watched.computeIfAbsent(account.userId, id -> new LinkedHashSet<>());
        ids.remove(movieId);
        ids.add(movieId);
    }

    /** The account's watch history, the latest first. */
    public synchronized List<String> history(Account account) {
        List<String> ids = new ArrayList<>(watched.getOrDefault(account.userId, new LinkedHashSet<>()));
        java.util.Collections.reverse(ids);
        return ids;
    }

    synchronized void deleteHistory(Account account, List<String> movieIds) {
        watched.getOrDefault(account.userId, new LinkedHashSet<>()).removeAll(movieIds);
    }

    synchronized void deleteFolders(Account account, List<String> ids) {
        for (String id : ids) folders(account).remove(folder(account, id));
    }

    /** The account's folder of this title, made when it has none. */
    synchronized Folder folderTitled(Account account, String title) {
        for (Folder folder : folders(account)) if (folder.title.equals(title)) return folder;
        return addFolder(account, title);
    }

    // ---------------------------------------------------------------- mine tab: messages, sign-in, invite, game balance (mine area)
    /** A personal message: read once its list is shown or it is opened. */
    public static final class Message {
        public final String id;
        public final String title;
        public final String content;
        public final String time;
        boolean read;

        Message(String id, String title, String content, String time) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.time = time;
        }
    }

    private final Map<Account, List<Message>> messages = new HashMap<>();
    /** The days (epoch days, UTC) each account signed in on. */
    private final Map<Account, Set<Long>> signIns = new HashMap<>();
    /** The game platform's balance of each account; only a test sets it. */
    private final Map<Account, Integer> gameGold = new HashMap<>();
    /** Account name -> when it bound its inviter's promo code, in seconds. */
    private final Map<String, Long> invitedAt = new HashMap<>();
    private int lastMessageId;

    /** Sends the account a message, as the backend's staff does. */
    public synchronized Message sendMessage(String account, String title, String content) {
        Message message = new Message(String.valueOf(++lastMessageId), title, content,
                java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        messages.computeIfAbsent(find(account), a -> new ArrayList<>()).add(0, message);
        return message;
    }

    /** The account's messages, newest first. */
    synchronized List<Message> messages(Account account) {
        return new ArrayList<>(messages.getOrDefault(account, new ArrayList<>()));
    }

    synchronized int unreadMessages(Account account) {
        return (int) messages(account).stream().filter(m -> !m.read).count();
    }

    synchronized void markRead(Message message) {
        message.read = true;
    }

    /** The only way a game balance is set. */
    public synchronized void creditGameGold(String account, int gold) {
        gameGold.merge(find(account), gold, Integer::sum);
    }

    public synchronized int gameGold(Account account) {
        return gameGold.getOrDefault(account, 0);
    }

    static long today() {
        return now() / 86400L;
    }

    /** Signs the account in today and credits the day's reward of the run in coins; false when it has signed in today already. */
    synchronized boolean signIn(Account account, JsonArray rewards) {
        if (!signIns.computeIfAbsent(account, a -> new HashSet<>()).add(today())) return false;
        account.coins += rewards.get((signInStreak(account) - 1) % 7).getAsInt();
        return true;
    }

    /** Days signed in a row up to today (or up to yesterday while today is not signed yet). */
    synchronized int signInStreak(Account account) {
        Set<Long> days = signIns.getOrDefault(account, new HashSet<>());
        long day = days.contains(today()) ? today() : today() - 1;
        int streak = 0;
        while (days.contains(day - streak)) streak++;
        return streak;
    }

    synchronized boolean signedInToday(Account account) {
        return signIns.getOrDefault(account, new HashSet<>()).contains(today());
    }

    /** Binds the inviter's promo code to the account: once, and never its own code. */
    synchronized void bindInviteCode(Account account, String code) {
        Account inviter = promoCodes.get(code.trim().toUpperCase());
        if (inviter == null || inviter == account) throw new BackendServer.Failure(REFUSED, "邀请码无效");
        if (invitedBy.containsKey(account.account)) throw new BackendServer.Failure(REFUSED, "已填写过邀请码");
        invitedBy.put(account.account, inviter);
        invitedAt.put(account.account, now());
    }

    /** The accounts that registered with or bound the account's promo code, with when (0: unknown). */
    synchronized Map<String, Long> invitees(Account inviter) {
        Map<String, Long> out = new LinkedHashMap<>();
        invitedBy.forEach((name, by) -> {
            if (by == inviter) out.put(name, invitedAt.getOrDefault(name, 0L));
        });
        return out;
    }

    /** The release the version check offers, once a test publishes one over the catalogue's. */
    private JsonObject release;

    /** Publishes a release: its version code and name, and what it brings. */
    public synchronized void release(int versionCode, String versionName, String content) {
        release = new JsonObject();
        release.addProperty("version_code", versionCode);
        release.addProperty("version_name", versionName);
        release.addProperty("content", content);
        release.addProperty("force", 0);
    }

    synchronized JsonObject release() {
        return release == null ? catalogue.object("latest_version") : release.deepCopy();
    }

    // ---------------------------------------------------------------- my account

    /** What the account screens change: the uploaded avatar, the sex (0 until chosen), the bound phone. */
    public static final class Profile {
        public byte[] avatar;
        int avatarVersion;
        public int sex;
        public String mobile = "";
        String captcha;
    }

    private final Map<String, Profile> profiles = new HashMap<>();

    public synchronized Profile profile(Account account) {
        return profiles.computeIfAbsent(account.userId, id -> new Profile());
    }

    synchronized Profile profileOf(String userId) {
        return profiles.get(userId);
    }

    /** Keeps the uploaded picture; its new version, which names its URL. */
    synchronized int updateAvatar(Account account, byte[] picture) {
        if (picture.length == 0) throw new BackendServer.Failure(REFUSED, "文件不存在");
        Profile profile = profile(account);
        profile.avatar = picture;
        return ++profile.avatarVersion;
    }

    synchronized void updateNickName(Account account, String nickName) {
        if (nickName.isBlank()) throw new BackendServer.Failure(REFUSED, "昵称不能为空");
        if (nickName.equals(account.nickName)) throw new BackendServer.Failure(REFUSED, "新昵称与原昵称相同");
        account.nickName = nickName;
    }

    /** The sex is chosen once: 1 male, 2 female. */
    synchronized void updateSex(Account account, int sex) {
        if (sex != 1 && sex != 2) throw new BackendServer.Failure(REFUSED, "性别参数错误");
        if (profile(account).sex != 0) throw new BackendServer.Failure(REFUSED, "性别只能修改一次");
        profile(account).sex = sex;
    }

    synchronized void rename(Account account, String name) {
        if (name.isBlank()) throw new BackendServer.Failure(REFUSED, "请输入新用户名");
        if (byAccount.containsKey(name)) throw new BackendServer.Failure(REFUSED, "用户名已存在");
        byAccount.remove(account.account);
        account.account = name;
        byAccount.put(name, account);
    }

    synchronized void changePassword(Account account, String old, String password, String second) {
        if (!account.password.equals(old)) throw new BackendServer.Failure(REFUSED, "原密码错误");
        setPassword(account, password, second);
    }

    /** Sets the password of the phone's account with the SMS code last sent to the phone. */
    synchronized void resetPassword(String mobile, String code, String password, String second) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) throw new BackendServer.Failure(REFUSED, "验证码错误");
        Account account = byMobile.get(mobile);
        if (account == null) throw new BackendServer.Failure(REFUSED, "该手机号未绑定账号");
        setPassword(account, password, second);
        smsCodes.remove(mobile);
    }

    /** A new password keeps the log-in's rule (6 to 16 letters or digits), so the account can log in with it. */
    private void setPassword(Account account, String password, String second) {
        if (!password.matches("[A-Za-z0-9]{6,16}")) throw new BackendServer.Failure(REFUSED, "密码需为6-16位字母或数字");
        if (!password.equals(second)) throw new BackendServer.Failure(REFUSED, "两次密码不一致");
        account.password = password;
    }

    /** A new captcha code for the account, replacing the last: its picture is drawn from it. */
    synchronized String newCaptcha(Account account) {
        String code = String.format("%04d", random.nextInt(10_000));
        profile(account).captcha = code;
        return code;
    }

    /** An SMS code for binding is sent only after a captcha picture was handed out; each serves once. */
    synchronized void takeCaptcha(Account account) {
        if (profile(account).captcha == null) throw new BackendServer.Failure(REFUSED, "请先完成图片验证");
        profile(account).captcha = null;
    }

    /** Binds the phone to the account as a bind with the right code does: tests start from a bound phone. */
    public synchronized void seedMobile(Account account, String mobile) {
        sendSms(mobile);
        bindMobile(account, mobile, smsCodes.get(mobile));
    }

    synchronized void bindMobile(Account account, String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) throw new BackendServer.Failure(REFUSED, "验证码错误");
        Account owner = byMobile.get(mobile);
        if (owner != null && owner != account) throw new BackendServer.Failure(REFUSED, "该手机号已绑定其他账号");
        smsCodes.remove(mobile);
        byMobile.values().remove(account);
        byMobile.put(mobile, account);
        profile(account).mobile = mobile;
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

    // ---------------------------------------------------------------- short videos

    /** What the short-video tab keeps per account: liked videos, followed authors, watched videos (oldest first). */
    public static final class ShortState {
        public final LinkedHashSet<String> liked = new LinkedHashSet<>();
        public final LinkedHashSet<String> followed = new LinkedHashSet<>();
        public final LinkedHashSet<String> watched = new LinkedHashSet<>();
        /** The day (since the epoch) of each play counted. */
        final List<Long> playDays = new ArrayList<>();
    }

    private final Map<String, ShortState> shortStates = new HashMap<>();
    /** Each short video's comments (ShortVideoComment's Comment), oldest first. */
    private final Map<String, List<JsonObject>> shortComments = new HashMap<>();

    public synchronized ShortState shortState(Account account) {
        return shortStates.computeIfAbsent(account.userId, id -> new ShortState());
    }

    /** Counts a short-video play of today: the plays left with this one, 0 when today's are spent. */
    public synchronized int takeShortPlay(Account account, int perDay) {
        List<Long> days = shortState(account).playDays;
        long today = now() / 86400L;
        days.removeIf(day -> day != today);
        if (days.size() >= perDay) return 0;
        days.add(today);
        return perDay - days.size() + 1;
    }

    synchronized void watchShort(Account account, String videoId) {
        ShortState state = shortState(account);
        state.watched.remove(videoId);
        state.watched.add(videoId);
    }

    /** Adds the id to the set, or takes it out when it is there; true when it is in the set now. */
    synchronized boolean toggle(Set<String> ids, String id) {
        if (ids.remove(id)) return false;
        ids.add(id);
        return true;
    }

    /** How many accounts like the short video. */
    synchronized int shortLikes(String videoId) {
        int count = 0;
        for (ShortState state : shortStates.values()) if (state.liked.contains(videoId)) count++;
        return count;
    }

    /** How many accounts follow the author. */
    synchronized int fans(String userId) {
        int count = 0;
        for (ShortState state : shortStates.values()) if (state.followed.contains(userId)) count++;
        return count;
    }

    public synchronized List<JsonObject> shortComments(String videoId) {
        return shortComments.computeIfAbsent(videoId, id -> new ArrayList<>());
    }

    // ---------------------------------------------------------------- line debug panel

    /** CDN lines a test added beside the catalogue's cdn_lines, each at the port nothing answers on. */
    private final List<JsonObject> addedCdnLines = new ArrayList<>();

    /** Names one more CDN line of this kind in the line config, at the catalogue's unanswered port. */
    public synchronized void addUnansweredCdnLine(String kind, String lineId, int priority) {
        JsonObject line = new JsonObject();
        line.addProperty("kind", kind);
        line.addProperty("line_id", lineId);
        line.addProperty("priority", priority);
        line.addProperty("port", catalogue.object("line_debug").get("unanswered_port").getAsInt());
        addedCdnLines.add(line);
    }

    /** The catalogue's CDN lines, then those added. */
    synchronized List<JsonObject> cdnLines() {
        List<JsonObject> lines = new ArrayList<>();
        catalogue.array("cdn_lines").forEach(line -> lines.add(line.getAsJsonObject()));
        lines.addAll(addedCdnLines);
        return lines;
    }

    // ---------------------------------------------------------------- stars and producers

    /** What each account follows, as "star:<id>" and "product:<id>", in the order followed. */
    private final Map<String, LinkedHashSet<String>> follows = new HashMap<>();

    /** Follows the star or producer ("star" or "product"), or unfollows it when followed already. */
    synchronized void follow(Account account, String kind, String id) {
        LinkedHashSet<String> keys = follows.computeIfAbsent(account.userId, user -> new LinkedHashSet<>());
        if (!keys.remove(kind + ":" + id)) keys.add(kind + ":" + id);
    }

    synchronized boolean follows(Account account, String kind, String id) {
        return account != null && follows.getOrDefault(account.userId, new LinkedHashSet<>()).contains(kind + ":" + id);
    }

    /** The ids of the stars or producers the account follows, in the order followed. */
    synchronized List<String> followed(Account account, String kind) {
        List<String> ids = new ArrayList<>();
        for (String key : follows.getOrDefault(account.userId, new LinkedHashSet<>())) if (key.startsWith(kind + ":")) ids.add(key.substring(kind.length() + 1));
        return ids;
    }

    /** How many accounts follow it. */
    synchronized int followers(String kind, String id) {
        int count = 0;
        for (Set<String> keys : follows.values()) if (keys.contains(kind + ":" + id)) count++;
        return count;
    }

    // ---------------------------------------------------------------- web pages and links

    /** Taps on each ad or banner, by its id (/api/app/click_adv). */
    private final Map<String, Integer> adClicks = new HashMap<>();

    synchronized void clickAd(String adId) {
        adClicks.merge(adId, 1, Integer::sum);
    }

    public synchronized int adClicks(String adId) {
        return adClicks.getOrDefault(adId, 0);
    }

    /** A test's own call: the account logs in on another device, and the app's token is replaced. */
    public synchronized void signInElsewhere(String account) {
        newToken(find(account));
    }

    // ---------------------------------------------------------------- downloads

    /** The paths of the download files served (playlists and segments), in order. */
    private final List<String> downloadsServed = new ArrayList<>();

    /** True when the account of this user id has been given the movie's cache URL. */
    synchronized boolean downloaded(String userId, String movieId) {
        for (Account account : byAccount.values()) {
            if (account.userId.equals(userId)) return account.downloaded.contains(movieId);
        }
        return false;
    }

    synchronized void downloadServed(String path) {
        downloadsServed.add(path);
    }

    public synchronized List<String> downloadsServed() {
        return new ArrayList<>(downloadsServed);
    }

    // ---------------------------------------------------------------- games, game wallet and withdrawal

    /** A bank card an account withdraws to. */
    public static final class BankCard {
        public final String id;
        public final String bankName;
        public final String bankNo;
        public final String accountName;

        BankCard(String id, String bankName, String bankNo, String accountName) {
            this.id = id;
            this.bankName = bankName;
            this.bankNo = bankNo;
            this.accountName = accountName;
        }
    }

    /** A line of the game wallet's statements: type 1 money in, 2 a withdrawal (to its card). */
    public static final class Statement {
        public final int type;
        public final String title;
        public final int amount;
        public final String time = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        public final BankCard card;

        Statement(int type, String title, int amount, BankCard card) {
            this.type = type;
            this.title = title;
            this.amount = amount;
            this.card = card;
        }
    }

    /** The game platform's player name of each account, once registered there. */
    private final Map<Account, String> gamePlayers = new HashMap<>();
    private final Map<Account, List<BankCard>> bankCards = new HashMap<>();
    private final Map<Account, List<Statement>> statements = new HashMap<>();
    /** The days (epoch days, UTC) each account signed in to the game hall on. */
    private final Map<Account, Set<Long>> gameSignIns = new HashMap<>();
    private int lastCardId;

    /** Registers the account on the game platform (once); its player name. */
    synchronized String registerGamePlayer(Account account) {
        return gamePlayers.computeIfAbsent(account, a -> "player" + a.userId);
    }

    public synchronized String gamePlayer(Account account) {
        return gamePlayers.get(account);
    }

    synchronized boolean isGamePlayer(String name) {
        return gamePlayers.containsValue(name);
    }

    /** The first sign-in to the game hall of a day earns the bonus; false when signed in today already. */
    synchronized boolean gameSignIn(Account account, int bonus) {
        if (!gameSignIns.computeIfAbsent(account, a -> new HashSet<>()).add(today())) return false;
        gameGold.merge(account, bonus, Integer::sum);
        statements(account).add(0, new Statement(1, "签到奖励", bonus, null));
        return true;
    }

    public synchronized List<Statement> statements(Account account) {
        return statements.computeIfAbsent(account, a -> new ArrayList<>());
    }

    public synchronized List<BankCard> bankCards(Account account) {
        return bankCards.computeIfAbsent(account, a -> new ArrayList<>());
    }

    public synchronized void addBankCard(Account account, String name, String number, String bank) {
        if (name.isBlank()) throw new BackendServer.Failure(REFUSED, "请输入持卡人姓名");
        if (!number.matches("\\d{12,19}")) throw new BackendServer.Failure(REFUSED, "请输入正确的银行卡号");
        if (bank.isBlank()) throw new BackendServer.Failure(REFUSED, "请选择银行");
        for (BankCard card : bankCards(account)) {
            if (card.bankNo.equals(number)) throw new BackendServer.Failure(REFUSED, "该银行卡已绑定");
        }
        bankCards(account).add(new BankCard(String.valueOf(++lastCardId), bank, number, name));
    }

    synchronized void deleteBankCard(Account account, String id) {
        if (!bankCards(account).removeIf(card -> card.id.equals(id))) throw new BackendServer.Failure(REFUSED, "银行卡不存在");
    }

    /** Takes the amount from the game balance to one of the account's cards, within the limits. */
    synchronized void withdraw(Account account, String cardId, String amount, int min, int max) {
        BankCard card = bankCards(account).stream().filter(c -> c.id.equals(cardId)).findFirst()
                .orElseThrow(() -> new BackendServer.Failure(REFUSED, "请选择银行卡"));
        int money;
        try {
            money = Integer.parseInt(amount.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(REFUSED, "请输入正确的金额");
        }
        if (money < min || money > max) throw new BackendServer.Failure(REFUSED, "提现金额需在" + min + "~" + max + "之间");
        if (money > gameGold(account)) throw new BackendServer.Failure(REFUSED, "余额不足");
        gameGold.merge(account, -money, Integer::sum);
        statements(account).add(0, new Statement(2, "提现", money, card));
    }

    // ---------------------------------------------------------------- welfare, points mall, sales and gifts

    /** An account's rebates, points, points orders and the bundles it bought. */
    public static final class Welfare {
        /** Each {date (yyyy-MM-dd), game_name, avail_bet, bet_preferential, claimed}. */
        final List<JsonObject> rebates = new ArrayList<>();
        /** The rebate money claimed so far. */
        public double claimed;
        /** Points: only a test's own call (creditPoints) credits them. */
        public int points;
        /** Newest first: IntegralOrderData. */
        public final List<JsonObject> orders = new ArrayList<>();
        final Set<String> bundles = new LinkedHashSet<>();
    }

    private final Map<String, Welfare> welfare = new HashMap<>();
    /** Recharge gifts by code: {code, type (1 coins, else VIP days), coin_or_vip, owner, receiver, create_time, collection_time}. */
    private final Map<String, JsonObject> gifts = new LinkedHashMap<>();
    /** Items sold per flash-sale product ("sale:<id>") and points goods ("goods:<id>"). */
    private final Map<String, Integer> sold = new HashMap<>();

    public synchronized Welfare welfare(Account account) {
        return welfare.computeIfAbsent(account.userId, user -> new Welfare());
    }

    /** A test's own call: the account's bets on a game that day earned a rebate it has not claimed. */
    public synchronized void addRebate(String account, String date, String game, int bet, double amount) {
        JsonObject rebate = new JsonObject();
        rebate.addProperty("date", date);
        rebate.addProperty("game_name", game);
        rebate.addProperty("avail_bet", String.valueOf(bet));
        rebate.addProperty("bet_preferential", String.format("%.2f", amount));
        rebate.addProperty("claimed", false);
        welfare(find(account)).rebates.add(rebate);
    }

    /** The only way points are credited. */
    public synchronized int creditPoints(String account, int points) {
        return welfare(find(account)).points += points;
    }

    /** The rebates of one day (yyyy-MM-dd). */
    synchronized List<JsonObject> rebates(Account account, String date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rebate : welfare(account).rebates) if (rebate.get("date").getAsString().equals(date)) out.add(rebate.deepCopy());
        return out;
    }

    synchronized double unclaimed(Account account) {
        double sum = 0;
        for (JsonObject rebate : welfare(account).rebates) {
            if (!rebate.get("claimed").getAsBoolean()) sum += rebate.get("bet_preferential").getAsDouble();
        }
        return sum;
    }

    /** Claims every rebate not claimed yet; refused when there is none. */
    synchronized double claimRebates(Account account) {
        double sum = unclaimed(account);
        if (sum <= 0) throw new BackendServer.Failure(REFUSED, "暂无可领取的返水");
        for (JsonObject rebate : welfare(account).rebates) rebate.addProperty("claimed", true);
        welfare(account).claimed += sum;
        return sum;
    }

    synchronized int sold(String key) {
        return sold.getOrDefault(key, 0);
    }

    /** Buys num of a points good: its points and coins are taken and the order is listed. */
    synchronized void buyGoods(Account account, JsonObject goods, int num) {
        Welfare state = welfare(account);
        String id = goods.get("id").getAsString();
        int points = goods.get("integral").getAsInt() * num;
        int coins = goods.get("gold").getAsInt() * num;
        if (num < 1 || goods.get("inventory_num").getAsInt() - sold("goods:" + id) < num) throw new BackendServer.Failure(REFUSED, "库存不足");
        if (state.points < points) throw new BackendServer.Failure(REFUSED, "积分不足");
        if (account.coins < coins) throw new BackendServer.Failure(REFUSED, "金币不足");
        state.points -= points;
        account.coins -= coins;
        sold.merge("goods:" + id, num, Integer::sum);
        JsonObject order = new JsonObject();
        order.addProperty("order_no", "P" + account.userId + (state.orders.size() + 1));
        order.addProperty("create_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        order.addProperty("goods_title", goods.get("title").getAsString());
        order.addProperty("goods_type_name", goods.get("type_name").getAsString());
        order.addProperty("num", String.valueOf(num));
        order.addProperty("consume_integral", String.valueOf(points));
        order.addProperty("consume_gold", String.valueOf(coins));
        state.orders.add(0, order);
    }

    /** Buys the movies for the price in coins (a flash sale's movie or a bundle): false when the coins are short. */
    synchronized boolean buySale(Account account, String key, int price, List<String> movieIds) {
        if (account.coins < price) return false;
        account.coins -= price;
        account.bought.addAll(movieIds);
        sold.merge(key, 1, Integer::sum);
        if (key.startsWith("bundle:")) welfare(account).bundles.add(key.substring(7));
        return true;
    }

    synchronized boolean boughtBundle(Account account, String id) {
        return account != null && welfare(account).bundles.contains(id);
    }

    /** A test's own call: a recharge gift of the account's, not opened yet; its code is returned. */
    public synchronized String addGift(String account, int type, String amount) {
        JsonObject gift = new JsonObject();
        gift.addProperty("code", randomText(8));
        gift.addProperty("type", type);
        gift.addProperty("coin_or_vip", amount);
        gift.addProperty("owner", find(account).userId);
        gift.addProperty("create_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        gifts.put(gift.get("code").getAsString(), gift);
        return gift.get("code").getAsString();
    }

    /** The account's gifts not opened yet (own), or those it opened or exchanged (received). */
    synchronized List<JsonObject> gifts(Account account, boolean received) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject gift : gifts.values()) {
            boolean open = gift.has("receiver");
            if (received ? open && gift.get("receiver").getAsString().equals(account.userId)
                    : !open && gift.get("owner").getAsString().equals(account.userId)) out.add(gift.deepCopy());
        }
        return out;
    }

    /** Opens the account's own gift (own) or exchanges another's code: the gift's coins or VIP days are the account's. */
    synchronized JsonObject openGift(Account account, String code, boolean own) {
        JsonObject gift = gifts.get(code);
        if (gift == null || own != gift.get("owner").getAsString().equals(account.userId)) throw new BackendServer.Failure(REFUSED, "兑换码无效");
        if (gift.has("receiver")) throw new BackendServer.Failure(REFUSED, "兑换码已使用");
        int amount = gift.get("coin_or_vip").getAsInt();
        if (gift.get("type").getAsInt() == 1) account.coins += amount;
        else account.vipUntil = Math.max(account.vipUntil, now()) + amount * 86400L;
        gift.addProperty("receiver", account.userId);
        gift.addProperty("status", 1);
        gift.addProperty("collection_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        return gift.deepCopy();
    }

    // ---------------------------------------------------------------- bound channel (AI edition)

    /** The channel every device is bound to while a test sets one (e.g. an AI edition's), else null. */
    public volatile String boundChannel;

    // ---------------------------------------------------------------- the line download segments come over

    /** UP answers segments; SLOW holds their answers back; DOWN closes them unanswered, the held ones too. */
    public enum Line { UP, SLOW, DOWN }

    /** Set by a test's own call only. */
    private Line segmentLine = Line.UP;

    public synchronized void segmentLine(Line line) {
        segmentLine = line;
        notifyAll();
    }

    /** Waits while the line is slow; false when it is down, so the segment goes unanswered. */
    synchronized boolean segmentLineUp() {
        try {
            while (segmentLine == Line.SLOW) wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return segmentLine == Line.UP;
    }
}
