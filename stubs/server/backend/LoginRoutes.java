// Stand-in for the app's own backend server, which can't be had: the paths of the log-in and
// register screens (account and password, SMS code, promo code, the game platform's account),
// each computed from the request and Accounts.
package backend;

import com.google.gson.JsonObject;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(Routes routes, Accounts accounts) {
        routes.add("/api/member_new/reg", call -> {
            Accounts.Account account = accounts.register(call.param("account"), call.param("password"), call.param("promo_code"));
            JsonObject out = routes.auth(account);
            out.addProperty("reg_sms", "0");
            return out;
        });
        routes.add("/api/app/send_sms_code", call -> {
            accounts.sendSms(call.param("mobile"));
            return new JsonObject();
        });
        routes.add("/api/member_new/login_mobile", call -> routes.auth(accounts.loginMobile(call.param("mobile"), call.param("verify_code"))));
        routes.add("/api/boyu/by_login", call -> {
            accounts.boyuLogin(routes.account(call), call.param("name"), call.param("password"));
            return new JsonObject();
        });
        routes.add("/api/boyu/reg_account", call -> {
            accounts.boyuRegister(routes.account(call), call.param("name"), call.param("password"), call.param("secondPassword"));
            return new JsonObject();
        });
    }
}
