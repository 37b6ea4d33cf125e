/*
 * Runs the app's login and registration flows under Robolectric against a BackendServer that is
 * started fresh and seeded with the account tester/secret for each test. The helpers chain as a
 * person would. openLogin passes the splash and reaches the password screen from the mine tab.
 * logIn and register type into fields by id and tap the submit button, and requestSmsCode reads
 * the code the server kept through sentCode. Each test then waits on AppDriver for the expected
 * top activity or toast, and checks the server's account records, the token in AuthHolder and the
 * login saved in PlayerApplication.
 */
package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralrenia.cache.ui.page.login.LoginBYActivity;
import com.ralrenia.cache.ui.page.login.LoginKmActivity;
import com.ralrenia.cache.ui.page.login.LoginKmSmsActivity;
import com.ralrenia.cache.ui.page.login.RegisterBYActivity;
import com.ralrenia.cache.ui.page.login.RegisterKmActivity;
import com.ralrenia.cache.ui.page.main.MainActivity;
import com.ralrenia.cache.ui.page.main.ScanActivity;
import com.ralrenia.cache.ui.page.main.UserMangerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import cn.bingoogolapple.qrcode.core.ProcessDataTask;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import f4bzgksh10.onci.q6l5agx.R;
import unnamed.AuthHolder;
import unnamed.ListUtils;
import unnamed.Router;

/** Log in and register: the login screens, the login gate and log-out, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LoginTest {

    /**
     * Set in start and stopped in stop, so no account, code or token carries from one test to the
     * next.
     */
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        // Seeds the account that most tests log in with; registerRefusesATakenAccountName relies
        // on this name already being taken.
        server.accounts.seed("tester", "secret");
    }

    @After
    public void stop() {
        // Closes every screen before the server stops; the null check covers a start that threw
        // before the field was set.
        AppDriver.closeAll();
        if (server != null) server.stop();
    }

    /** Types into the top screen's field as a keyboard does. */
    static void type(int id, String text) throws InterruptedException {
        ((EditText) AppDriver.view(id)).setText(text);
    }

    /** From the start to the password login screen: the mine tab's login prompt. */
    private static void openLogin() throws Exception {
        // The login/register prompt on the mine tab shows for a visitor, so this helper only works
        // from a fresh start with no saved login; tapping the prompt must bring LoginKmActivity up
        // within 10 seconds.
        assertTrue(StartTest.passSplash());
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        assertTrue(MainScreenTest.onTop("登录/注册"));
        AppDriver.tap(MainScreenTest.viewWithText("登录/注册"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof LoginKmActivity, 10_000));
    }

    /** The mine tab's avatar, once laid out: it opens the user screen. */
    static void tapAvatar() throws InterruptedException {
        // Waits until the avatar exists and is on screen before tapping it, and looks the view up
        // again for the tap rather than keeping the first result.
        assertTrue(AppDriver.waitFor(() -> MineTest.mine(R.id.iv_head) != null && AppDriver.onScreen(MineTest.mine(R.id.iv_head)), 10_000));
        AppDriver.tap(MineTest.mine(R.id.iv_head));
    }

    /**
     * Fills in the account and password on the top screen and taps login without waiting, so each
     * caller waits for the next screen or toast itself.
     */
    static void logIn(String account, String password) throws InterruptedException {
        type(R.id.et_number, account);
        type(R.id.et_activity_login_km_pwd, password);
        AppDriver.tap(AppDriver.view(R.id.btn_login));
    }

    @Test
    public void passwordLoginShowsTheAccountOnTheMineTab() throws Exception {
        openLogin();
        logIn("tester", "secret");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
        assertTrue(MainScreenTest.onTop("tester"));
        // The app's token must equal the one the server issued to tester, which shows the login
        // really went through the backend.
        assertEquals(server.accounts.find("tester").token, AuthHolder.auth.getToken());
        assertEquals("tester", PlayerApplication.appContext.getLoginAccount());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() throws Exception {
        openLogin();
        logIn("tester", "wrong-one");
        // The toast must carry the server's text for a wrong password, and the login screen must
        // stay on top.
        assertTrue(AppDriver.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(AppDriver.top() instanceof LoginKmActivity);
    }

    /** From the password login to the register screen, filled in and sent. */
    private static void register(String account, String password, String promoCode) throws Exception {
        // Reaches the register screen from the password login, fills in all three fields and
        // submits without waiting; an empty promo code is typed as is.
        openLogin();
        AppDriver.tap(MainScreenTest.viewWithText("注册账号"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof RegisterKmActivity, 10_000));
        type(R.id.et_activity_register_km_account, account);
        type(R.id.et_activity_register_km_password, password);
        type(R.id.et_activity_register_km_promo_code, promoCode);
        AppDriver.tap(AppDriver.view(R.id.btn_finish));
    }

    @Test
    public void registeredAccountThenLogsIn() throws Exception {
        // Registers with the seeded account's promo code, so the server must record tester as the
        // account that invited newbie.
        register("newbie", "newpass1", server.accounts.promoCode(server.accounts.find("tester")));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
        assertTrue(MainScreenTest.onTop("newbie"));
        assertEquals(server.accounts.find("newbie").token, AuthHolder.auth.getToken());
        assertEquals(server.accounts.find("tester"), server.accounts.invitedBy("newbie"));
    }

    /** From the password login to the SMS login, where a code is asked for the phone; the code "sent". */
    private String requestSmsCode(String phone) throws Exception {
        // Moves from the password login to the SMS login, types the phone number and asks for a
        // code.
        openLogin();
        AppDriver.tap(MainScreenTest.viewWithText("短信登录"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof LoginKmSmsActivity, 10_000));
        type(R.id.et_number, phone);
        AppDriver.tap(MainScreenTest.viewWithText("获取验证码"));
        return sentCode(server, phone);
    }

    /** The code the stand-in "sent" to the phone, once the app has its answer. */
    static String sentCode(BackendServer server, String phone) throws InterruptedException {
        // The person reads the code on the phone: the stand-in keeps what it "sent".
        assertTrue(AppDriver.waitFor(() -> server.accounts.smsCode(phone) != null, 10_000));
        // The app has the answer once its countdown runs; a code typed before it would be replaced.
        assertTrue(AppDriver.waitFor(() -> ((TextView) AppDriver.top().findViewById(R.id.tv_request_code))
                .getText().toString().endsWith("S"), 10_000));
        // Read again after both waits, so the code returned is the one the server holds once the
        // app has shown its countdown.
        return server.accounts.smsCode(phone);
    }

    @Test
    public void smsLoginWithTheCodeTheBackendSent() throws Exception {
        // The code the server sent is typed in, and the main screen must then show the phone
        // number as the account.
        type(R.id.et_ver_code, requestSmsCode("13800001111"));
        AppDriver.tap(AppDriver.view(R.id.btn_login));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
        assertTrue(MainScreenTest.onTop("13800001111"));
    }

    @Test
    public void wrongSmsCodeShowsTheBackendsMessage() throws Exception {
        // Picks a code that surely differs from the one sent: 000000, or 111111 when 000000
        // happens to be the code sent.
        type(R.id.et_ver_code, requestSmsCode("13800001111").equals("000000") ? "111111" : "000000");
        AppDriver.tap(AppDriver.view(R.id.btn_login));
        assertTrue(AppDriver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(AppDriver.top() instanceof LoginKmSmsActivity);
    }

    @Test
    public void visitorOpeningALoginOnlyScreenLogsInFirst() throws Exception {
        assertTrue(StartTest.passSplash());
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        assertTrue(MainScreenTest.onTop("登录/注册"));
        // The avatar opens the user screen, a route with extras 1: a visitor is sent to log in.
        tapAvatar();
        // Instead of the user screen, the visitor lands on the password login; after logging in
        // there, the same avatar tap opens UserMangerActivity.
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof LoginKmActivity, 10_000));
        logIn("tester", "secret");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
        tapAvatar();
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof UserMangerActivity, 10_000));
    }

    @Test
    public void logOutReturnsToAVisitor() throws Exception {
        openLogin();
        logIn("tester", "secret");
        // The login screen shows the typed name too: the main screen first.
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
        assertTrue(MainScreenTest.onTop("tester"));
        tapAvatar();
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof UserMangerActivity, 10_000));
        // The first tap shows the account's login card once; the second logs out.
        assertTrue(MainScreenTest.onTop("退出登录"));
        AppDriver.tap(MainScreenTest.viewWithText("退出登录"));
        // The first tap shows the card with the login account's name, and the card is closed
        // before the second tap.
        assertTrue(MainScreenTest.shows("登录账号：tester"));
        MineTest.closeCard();
        AppDriver.tap(MainScreenTest.viewWithText("退出登录"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
        assertTrue(MainScreenTest.onTop("登录/注册"));
        assertTrue(PlayerApplication.appContext.isVisitor());
        // After log-out the app is a visitor again, and its token is the one the server holds for
        // this device's id.
        assertEquals(server.accounts.forDevice(ListUtils.getDeviceId2()).token, AuthHolder.auth.getToken());
    }

    @Test
    public void loginRefusesEmptyAndShortFields() throws Exception {
        openLogin();
        // The button is held once and checked as the fields change: disabled with only an account,
        // enabled once the three-letter password is typed, and a tap then gives the password-rule
        // toast; clearing the account disables it again.
        Button login = AppDriver.view(R.id.btn_login);
        type(R.id.et_number, "tester");
        assertFalse(login.isEnabled());
        type(R.id.et_activity_login_km_pwd, "abc");
        assertTrue(login.isEnabled());
        AppDriver.tap(login);
        assertEquals(AppDriver.top().getString(R.string.pwd_not_rule), ShadowToast.getTextOfLatestToast());
        type(R.id.et_number, "");
        assertFalse(login.isEnabled());
    }

    @Test
    public void registerRefusesATakenAccountName() throws Exception {
        // Registering the taken name with an empty promo code must give the server's message that
        // the account exists, and the seeded password must stay secret.
        register("tester", "another1", "");
        assertTrue(AppDriver.waitFor(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals("secret", server.accounts.find("tester").password);
    }

    @Test
    public void qrOfOneAccountLogsItInByScan() throws Exception {
        // Saving credentials before the splash makes the app start already logged in as tester.
        PlayerApplication.appContext.saveLoginCredentials("tester", "secret");
        assertTrue(StartTest.passSplash());
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        tapAvatar();
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof UserMangerActivity, 10_000));
        // The log-out card shows the account's QR code, made by the app: the person saves it.
        assertTrue(MainScreenTest.onTop("退出登录"));
        AppDriver.tap(MainScreenTest.viewWithText("退出登录"));
        assertTrue(MainScreenTest.shows("登录账号：tester"));
        // The QR image is taken from the log-out card's root view and compressed as a PNG at
        // quality 100 into the app's cache directory.
        View card = AppDriver.view(R.id.tv_login_name).getRootView();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "account-qr.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MineTest.closeCard();
        AppDriver.tap(MainScreenTest.viewWithText("退出登录"));
        assertTrue(MainScreenTest.onTop("登录/注册"));
        // Grants the camera permission, so that the scan icon opens ScanActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.tap(AppDriver.view(R.id.iv_scan));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof ScanActivity, 10_000));
        // No camera: the picture goes to the scan view as the album path hands it one.
        ZXingView scanner = AppDriver.view(R.id.zxingview);
        // ProcessDataTask decodes the saved file through the scanner view, as the album path
        // would, so the app handles the result as a scan; the main screen must come back within 15
        // seconds, logged in as tester.
        new ProcessDataTask(scanner, picture.getPath()).execute();
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 15_000));
        assertTrue(MainScreenTest.onTop("tester"));
        assertEquals(server.accounts.find("tester").token, AuthHolder.auth.getToken());
    }

    /**
     * Fills in the game-platform register form with the password typed twice, then submits without
     * waiting.
     */
    private static void registerBoyu(String name, String password) throws InterruptedException {
        type(R.id.et_user_name, name);
        type(R.id.et_pwd, password);
        type(R.id.et_pwd2, password);
        AppDriver.tap(MainScreenTest.viewWithText("注册游戏账号"));
    }

    @Test
    public void boyuCodesOpenTheGamePlatformScreens() throws Exception {
        // Starts logged in as tester, since the game account is stored against the app account.
        PlayerApplication.appContext.saveLoginCredentials("tester", "secret");
        assertTrue(StartTest.passSplash());
        // Where an answer says 1001, ResponseCallback opens the game-platform login.
        Router.navigateTo("/app/loginBoyu");
        // Opening the route must show the game login, where an unknown account is then tried.
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof LoginBYActivity, 10_000));
        type(R.id.et_user_name, "player1");
        type(R.id.et_pwd, "gamepass");
        AppDriver.tap(MainScreenTest.viewWithText("登录游戏账号"));
        // An unknown game account: the backend's 1002 opens the register screen.
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof RegisterBYActivity, 10_000));
        // After registering, the app returns to the main screen and the server holds player1 as
        // tester's game account.
        registerBoyu("player1", "gamepass");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
        assertEquals("player1", server.accounts.boyuAccount(server.accounts.find("tester")));
        // Registering a taken name: 1001 opens the login screen.
        Router.navigateTo("/app/registerBOYU");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof RegisterBYActivity, 10_000));
        // Registering player1 a second time, with another password, must lead back to the game
        // login.
        registerBoyu("player1", "other1");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof LoginBYActivity, 10_000));
    }
}
