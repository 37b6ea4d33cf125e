/*
 * Drives the app under Robolectric through the account screens reached from the mine tab, and
 * checks each change both on screen and in the backend server's account record. Each test starts a
 * server with one seeded account and saves that account's credentials in the app, so passing the
 * splash leads into a logged-in session. Helpers chain the navigation so each test begins from a
 * known screen: openMine, then openProfile, then openPassword or changePassword, with askCaptcha
 * for the phone binding. Most checks poll with AppDriver.waitFor because requests and screen
 * changes finish asynchronously.
 */
package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ralrenia.cache.ui.page.dialogAct.HintDialog1BtnActivity;
import com.ralrenia.cache.ui.page.login.LoginKmActivity;
import com.ralrenia.cache.ui.page.main.MainActivity;
import com.ralrenia.cache.ui.page.main.UserMangerActivity;
import com.ralrenia.cache.ui.page.mine.pwd.ForgotPwdSmsActivity;
import com.ralrenia.cache.ui.page.mine.pwd.SetAccountPwdActivity;
import com.ralrenia.cache.ui.page.mine.user.AccountProofActivity;
import com.ralrenia.cache.ui.page.mine.user.BindPhoneActivity;
import com.ralrenia.cache.ui.page.mine.user.UpdateAccountActivity;
import com.ralrenia.cache.widget.RxSwipeCaptcha;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Accounts;
import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ListUtils;

/** My account: profile, account name, password, phone and the account proof, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AccountTest {

    /**
     * Created in start and stopped in stop; it stays null only if start threw before assigning it.
     */
    private BackendServer server;
    /**
     * Tests read this object's fields, such as nickName and password, to see what the backend
     * stored. openProfileAsVip writes vipUntil on it directly.
     */
    private Accounts.Account tester;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        tester = server.accounts.seed("tester", "secret");
        // These credentials match the seeded account, which is what lets openMine expect
        // 登录账号：tester.
        PlayerApplication.appContext.saveLoginCredentials("tester", "secret");
    }

    @After
    public void stop() {
        // Closes the app's windows before the server goes down. The null check covers a start that
        // failed early.
        AppDriver.closeAll();
        if (server != null) server.stop();
    }

    /** The top window: the last dialog shown, else the activity. */
    private static View topWindow() {
        // Takes the last entry of AppDriver.windows() as the topmost one; an empty list would
        // throw IndexOutOfBoundsException.
        return AppDriver.windows().get(AppDriver.windows().size() - 1);
    }

    /** From the start, logged in, to the mine tab with its account card closed. */
    private void openMine() throws Exception {
        assertTrue(StartTest.passSplash());
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        // The mine tab first shows an account card with the login name. Once closeCard dismisses
        // it, the nickname on top shows that the tab itself is reachable.
        assertTrue(MainScreenTest.shows("登录账号：tester"));
        MineTest.closeCard();
        assertTrue(MainScreenTest.onTop(tester.nickName));
    }

    /** From the mine tab to the user screen, by the avatar. */
    private void openProfile() throws Exception {
        openMine();
        LoginTest.tapAvatar();
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof UserMangerActivity, 10_000));
    }

    /** Types into the top dialog's field and taps its word. */
    private static void answerDialog(int field, String text, String button) throws InterruptedException {
        // The dialog may still be opening after the tap, so the field is polled for in the top
        // window before anything is typed.
        assertTrue(AppDriver.waitFor(() -> topWindow().findViewById(field) != null, 10_000));
        ((EditText) topWindow().findViewById(field)).setText(text);
        AppDriver.tap(MainScreenTest.viewWithText(topWindow(), button));
    }

    /** Only a VIP may change the nickname and avatar: the test's own call makes the account one. */
    private void openProfileAsVip() throws Exception {
        // vipUntil is in epoch seconds, set one day ahead: 1,000,000,000,000 ms becomes
        // 1,000,000,000 + 86,400. It is set before openProfile so the profile the app loads
        // already carries it.
        tester.vipUntil = System.currentTimeMillis() / 1000 + 86400;
        openProfile();
    }

    @Test
    public void newNicknameAndSexReachTheBackendAndTheMineTab() throws Exception {
        openProfileAsVip();
        AppDriver.tap(AppDriver.view(R.id.ll_modify_nickname));
        answerDialog(R.id.et_modify_nick_name, "夜猫子", "确定");
        // The backend record is checked first, then the user screen's text.
        assertTrue(AppDriver.waitFor(() -> "夜猫子".equals(tester.nickName), 10_000));
        assertTrue(MainScreenTest.onTop("夜猫子"));
        AppDriver.tap(AppDriver.view(R.id.ll_modify_sex));
        assertTrue(AppDriver.waitFor(() -> MainScreenTest.viewWithText(topWindow(), "女") != null, 10_000));
        AppDriver.tap(MainScreenTest.viewWithText(topWindow(), "女"));
        // The backend keeps sex as a number, and this test expects 2 after 女 is chosen.
        assertTrue(AppDriver.waitFor(() -> server.accounts.profile(tester).sex == 2, 10_000));
        assertTrue(MainScreenTest.onTop("女"));
        // Going back to the main screen shows the new nickname there as well.
        AppDriver.top().onBackPressed();
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
        assertTrue(MainScreenTest.onTop("夜猫子"));
    }

    @Test
    public void newAvatarReachesTheBackendAndTheMineTab() throws Exception {
        openProfileAsVip();
        AppDriver.tap(AppDriver.view(R.id.ll_modify_head));
        assertTrue(AppDriver.waitFor(() -> MainScreenTest.viewWithText(topWindow(), "从相册选择") != null, 10_000));
        AppDriver.tap(MainScreenTest.viewWithText(topWindow(), "从相册选择"));
        AiTest.pick("img/avatar-2.png");
        assertTrue(AppDriver.waitFor(() -> server.accounts.profile(tester).avatar != null, 10_000));
        // Back to the main screen, past the picker's screen if it is still open.
        assertTrue(AppDriver.waitFor(() -> {
            // Each poll finishes whatever non-main activity is on top until MainActivity is. The
            // isFinishing check avoids finishing an activity that is already closing.
            if (!AppDriver.top().isFinishing() && !(AppDriver.top() instanceof MainActivity)) AppDriver.top().finish();
            return AppDriver.top() instanceof MainActivity;
        }, 10_000));
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        // String.valueOf turns a null avatar into "null", so the poll keeps failing rather than
        // throwing.
        assertTrue(AppDriver.waitFor(() -> String.valueOf(PlayerApplication.appContext.getUserInfo().getAvatar()).contains("/media/avatar/"), 10_000));
    }

    @Test
    public void nicknameMustBeNewAndNotEmpty() throws Exception {
        openProfileAsVip();
        AppDriver.tap(AppDriver.view(R.id.ll_modify_nickname));
        // The empty name is refused with a toast that is read right after the tap.
        answerDialog(R.id.et_modify_nick_name, "", "确定");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // The dialog stays for another try: the unchanged name goes to the backend, which refuses it.
        answerDialog(R.id.et_modify_nick_name, "tester", "确定");
        // The backend's refusal appears in a one-button hint activity, and the stored nickname
        // stays as it was.
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof HintDialog1BtnActivity, 10_000));
        assertTrue(MainScreenTest.shows("新昵称与原昵称相同"));
        assertEquals("tester", tester.nickName);
    }

    @Test
    public void newAccountNameShowsOnTheUserScreen() throws Exception {
        // Unlike the nickname and avatar tests, this one does not make the account a VIP first.
        openProfile();
        AppDriver.tap(AppDriver.view(R.id.ll_modify_name));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof UpdateAccountActivity, 10_000));
        LoginTest.type(R.id.et_account_new, "tester2");
        AppDriver.tap(MainScreenTest.viewWithText("确定"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof UserMangerActivity, 10_000));
        AppDriver.top().onBackPressed();
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
        LoginTest.tapAvatar();
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof UserMangerActivity, 10_000));
        assertTrue(MainScreenTest.onTop("tester2"));
        // The rename moves the same account object under the new name, and the old name no longer
        // finds anything.
        assertEquals(tester, server.accounts.find("tester2"));
        assertEquals(null, server.accounts.find("tester"));
    }

    private void openPassword() throws Exception {
        openProfile();
        AppDriver.tap(AppDriver.view(R.id.ll_modify_pwd));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof SetAccountPwdActivity, 10_000));
    }

    /** From the user screen to the password screen, filled in and sent. */
    private void changePassword(String old, String password, String confirm) throws Exception {
        openPassword();
        LoginTest.type(R.id.et_set_account_pwd_old, old);
        LoginTest.type(R.id.et_set_account_pwd_new, password);
        LoginTest.type(R.id.et_set_account_pwd_confirm, confirm);
        AppDriver.tap(MainScreenTest.viewWithText("确定"));
    }

    /** Logs out from the user screen (the account card first, once) to the password login. */
    private void logOutToLogin() throws Exception {
        AppDriver.tap(MainScreenTest.viewWithText("退出登录"));
        // The first 退出登录 tap brings up the account card again, which is closed before the second
        // tap logs out.
        assertTrue(MainScreenTest.shows("登录账号：tester"));
        MineTest.closeCard();
        AppDriver.tap(MainScreenTest.viewWithText("退出登录"));
        assertTrue(MainScreenTest.onTop("登录/注册"));
        AppDriver.tap(MainScreenTest.viewWithText("登录/注册"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof LoginKmActivity, 10_000));
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneFails() throws Exception {
        // Success is seen as the return to the user screen, with the new password already in the
        // account record.
        changePassword("secret", "newpass1", "newpass1");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof UserMangerActivity, 10_000));
        assertEquals("newpass1", tester.password);
        logOutToLogin();
        // The old password now gets the 密码错误 toast, and the new one reaches the main screen.
        LoginTest.logIn("tester", "secret");
        assertTrue(AppDriver.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        LoginTest.logIn("tester", "newpass1");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
        assertTrue(MainScreenTest.onTop("tester"));
    }

    @Test
    public void mismatchedNewPasswordsAreRefused() throws Exception {
        changePassword("secret", "newpass1", "newpass2");
        // The toast is read without waiting, so the mismatch is caught before anything else
        // happens, and the stored password is unchanged.
        assertEquals("新密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("secret", tester.password);
    }

    @Test
    public void aNewPasswordTheLogInRefusesIsRefusedAndTheOldOneStays() throws Exception {
        // "wave9" has five characters, below the 6-16 that the message names, so the change is
        // refused and the old password stays.
        changePassword("secret", "wave9", "wave9");
        assertTrue(AppDriver.waitFor(() -> "密码需为6-16位字母或数字".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals("secret", tester.password);
    }

    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        // The account needs a bound mobile before an SMS reset for that number can reach it.
        server.accounts.seedMobile(tester, "13800002222");
        openPassword();
        AppDriver.tap(MainScreenTest.viewWithText("忘记密码"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof ForgotPwdSmsActivity, 10_000));
        LoginTest.type(R.id.et_number, "13800002222");
        AppDriver.tap(MainScreenTest.viewWithText("获取验证码"));
        // The verification code is read from the server, as if it had come by SMS.
        LoginTest.type(R.id.et_ver_code, LoginTest.sentCode(server, "13800002222"));
        LoginTest.type(R.id.et_pwd_new, "reset99");
        LoginTest.type(R.id.et_pwd_confirm, "reset99");
        AppDriver.tap(MainScreenTest.viewWithText("确定"));
        assertTrue(AppDriver.waitFor(() -> "reset99".equals(tester.password), 10_000));
    }

    /** Slides the captcha's bar as a finger does, to where the piece sits at x in the picture. */
    private static void slide(SeekBar bar, int x) {
        View window = bar.getRootView();
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // y is the bar's vertical middle in window coordinates, and from is the left end of its
        // track inside the padding.
        float y = at[1] + bar.getHeight() / 2f, from = at[0] + bar.getPaddingLeft();
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        RxSwipeCaptcha captcha = window.findViewById(R.id.swipe_captcha_view);
        // Maps x onto the track. For a track 600 px wide starting at 40 with a maximum of 300, x =
        // 150 gives to = 40 + 600 × 150 / 300 = 340.
        float to = from + width * (float) x / captcha.getMaxSwipeValue();
        long down = SystemClock.uptimeMillis();
        // Sends DOWN at from, then MOVE and UP at to, all with the same down time. They are
        // dispatched to the root view so hit testing reaches the bar.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), step[0], step[1] == 0 ? from : to, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** From the user screen to the bind screen, where the phone asks for the captcha. */
    private RxSwipeCaptcha askCaptcha(String phone) throws Exception {
        openProfile();
        // This build's channel (mm40) drops the phone row's route (Router.navigateTo): the screen opens by its route.
        ARouter.getInstance().build("/user/bindPhone").withString("type", "0").navigation();
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof BindPhoneActivity, 10_000));
        LoginTest.type(R.id.et_number, phone);
        AppDriver.tap(MainScreenTest.viewWithText("获取验证码"));
        // Waits until the captcha is in the top window and its private piece field is set, before
        // its gapLeft is read.
        assertTrue(AppDriver.waitFor(() -> topWindow().findViewById(R.id.swipe_captcha_view) != null
                && ReflectionHelpers.getField(topWindow().findViewById(R.id.swipe_captcha_view), "piece") != null, 10_000));
        return topWindow().findViewById(R.id.swipe_captcha_view);
    }

    @Test
    public void boundPhoneShows() throws Exception {
        RxSwipeCaptcha captcha = askCaptcha("13800003333");
        // The person slides the piece into its gap.
        slide(topWindow().findViewById(R.id.drag_bar), ReflectionHelpers.getField(captcha, "gapLeft"));
        LoginTest.type(R.id.et_ver_code, LoginTest.sentCode(server, "13800003333"));
        AppDriver.tap(MainScreenTest.viewWithText("确定"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof UserMangerActivity, 10_000));
        // The user screen masks the number, keeping the first three and last four digits.
        assertTrue(MainScreenTest.onTop("138****3333"));
        assertEquals("13800003333", server.accounts.profile(tester).mobile);
    }

    @Test
    public void wrongCaptchaSendsNoCode() throws Exception {
        RxSwipeCaptcha captcha = askCaptcha("13800003333");
        int gap = ReflectionHelpers.getField(captcha, "gapLeft");
        // Slides to the end farthest from the gap. With a maximum of 300, a gap at 200 slides to 0
        // and a gap at 100 slides to 300, so the miss is at least half the range.
        slide(topWindow().findViewById(R.id.drag_bar), gap > captcha.getMaxSwipeValue() / 2 ? 0 : captcha.getMaxSwipeValue());
        assertEquals("验证失败，请重试", ShadowToast.getTextOfLatestToast());
        // The captcha starts over, its slider back at the start: no code is asked for.
        assertTrue(AppDriver.onScreen(captcha));
        // The slider is back at 0 and the server holds no SMS code for the number.
        assertEquals(0, ((SeekBar) topWindow().findViewById(R.id.drag_bar)).getProgress());
        assertEquals(null, server.accounts.smsCode("13800003333"));
    }

    @Test
    public void accountProofQrDecodesToTheAccount() throws Exception {
        openMine();
        AppDriver.tap(MainScreenTest.viewWithText("账号凭证"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AccountProofActivity, 10_000));
        assertTrue(MainScreenTest.onTop("登录账号：tester"));
        // The expected text is built with the app's own ListUtils functions: the key, followed by
        // the encrypted "tester,secret", all encrypted again.
        assertEquals(ListUtils.encrypt(ListUtils.getKey() + ListUtils.encrypt("tester,secret")), qrText(AppDriver.view(R.id.iv_qrcode)));
    }

    /** What the QR code the picture shows says, as a scanner (zxing) reads it. */
    static String qrText(ImageView picture) throws Exception {
        // Assumes the image holds a BitmapDrawable; any other drawable throws ClassCastException.
        Bitmap qr = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Pixels are copied row by row with a stride of one width. The luminance source and
        // HybridBinarizer turn them into black and white, and decode throws NotFoundException when
        // no code is found.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }
}
