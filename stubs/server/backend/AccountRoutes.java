// Stand-in for the app's own backend server, which can't be had: the paths of the account screens
// (profile: avatar, nickname, sex; account name; password change and reset by SMS; binding a phone
// with its captcha picture), each computed from the request and Accounts.
package backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Routes routes, Accounts accounts) {
        routes.add("/api/member/update_avatar", call -> {
            Accounts.Account account = routes.account(call);
            JsonObject out = new JsonObject();
            out.addProperty("avatar", avatarUrl(account, accounts.updateAvatar(account, filePart(call))));
            return out;
        });
        routes.add("/media/avatar/", call -> {
            Accounts.Profile profile = accounts.profileOf(call.path.replaceAll("^/media/avatar/|-.*$", ""));
            if (profile == null || profile.avatar == null) return new BackendServer.Raw(404, "text/plain", new byte[0]);
            return new BackendServer.Raw("text/plain; charset=utf-8", Base64.getEncoder().encode(profile.avatar));
        });
        routes.add("/api/member/update_nick_name", call -> {
            accounts.updateNickName(routes.account(call), call.param("nick_name"));
            return new JsonObject();
        });
        routes.add("/api/member/update_sex", call -> {
            accounts.updateSex(routes.account(call), call.intParam("sex", 0));
            return new JsonObject();
        });
        routes.add("/api/Member/updateInfo", call -> {
            accounts.rename(routes.account(call), call.param("account"));
            return new JsonObject();
        });
        routes.add("/api/obinfo/update_password", call -> {
            accounts.changePassword(routes.account(call), call.param("old_password"), call.param("new_password"), call.param("secondPassword"));
            return new JsonObject();
        });
        routes.add("/api/obinfo/forget_password", call -> {
            accounts.resetPassword(call.param("mobile"), call.param("verify_code"), call.param("new_password"), call.param("secondPassword"));
            return new JsonObject();
        });
        routes.add("/api/personal.mobile/getCaptchaImg", call -> picture(accounts.newCaptcha(routes.account(call))));
        routes.add("/api/personal.mobile/send_sms_code", call -> {
            accounts.takeCaptcha(routes.account(call));
            accounts.sendSms(call.param("mobile"));
            return new JsonObject();
        });
        routes.add("/api/member_new/bind_mobile", call -> {
            accounts.bindMobile(routes.account(call), call.param("mobile"), call.param("verify_code"));
            return new JsonObject();
        });
    }

    /** What the profile adds to UserInfo: the avatar, sex and bound phone it keeps. */
    static void profile(JsonObject user, Accounts.Account account, Accounts accounts) {
        Accounts.Profile profile = accounts.profile(account);
        if (profile.avatar != null) user.addProperty("avatar", avatarUrl(account, profile.avatarVersion));
        user.addProperty("sex", profile.sex);
        user.addProperty("is_sex", profile.sex == 0 ? 0 : 1);
        user.addProperty("mobile", profile.mobile);
    }

    private static String avatarUrl(Accounts.Account account, int version) {
        return "/media/avatar/" + account.userId + "-" + version + ".png";
    }

    /** The bytes of the first file part of a multipart/form-data body. */
    private static byte[] filePart(BackendServer.Call call) {
        String type = call.header("content-type");
        int at = type.indexOf("boundary=");
        if (at < 0) throw new BackendServer.Failure(Accounts.REFUSED, "文件不存在");
        byte[] boundary = ("\r\n--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        int headers = body.indexOf("filename=");
        int start = headers < 0 ? -1 : body.indexOf("\r\n\r\n", headers);
        int end = start < 0 ? -1 : body.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), start);
        if (end < 0) throw new BackendServer.Failure(Accounts.REFUSED, "文件不存在");
        return body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Digits 0-9 in a 3x5 dot font, one row of three bits per digit row. */
    private static final int[][] DIGITS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    /** The captcha picture, drawn from its code, as Base64 PNG. */
    private static String picture(String code) {
        int scale = 10;
        BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, 0x3366AA + (x / 32) * 0x000811);
        }
        for (int i = 0; i < code.length(); i++) {
            int[] rows = DIGITS[code.charAt(i) - '0'];
            for (int r = 0; r < 5 * scale; r++) {
                for (int c = 0; c < 3 * scale; c++) {
                    if ((rows[r / scale] >> (2 - c / scale) & 1) == 1) image.setRGB(20 + i * 50 + c, 55 + r, 0xFFFFFF);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
