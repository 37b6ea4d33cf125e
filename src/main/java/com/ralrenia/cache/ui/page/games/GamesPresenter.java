/*
 * Shared hub for game requests. A single instance posts each request through AppClient, passing
 * itself along, and hands the reply to a callback class that does the navigation. openUserPage
 * sends the page type as its only parameter, while gameToken and toServerPage send an empty map.
 * The callbacks then decide from the reply which screen, web page or URL to open.
 */
package com.ralrenia.cache.ui.page.games;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.ViewModel;

import com.ralrenia.cache.apphttp.AppClient;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AiSourceConfig;
import unnamed.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

public final class GamesPresenter extends ViewModel {

    public static boolean enabled;

    public static boolean isNineGame;

    /**
     * Created once when the class loads; the private constructor makes this the only instance.
     */
    public static final GamesPresenter instance = new GamesPresenter();

    private GamesPresenter() {
    }

    public final void openUserPage(Activity activity, String type, String title) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        GamesPresenter$toUserPage$1 callback = new GamesPresenter$toUserPage$1(activity, type, title);
        // LinkedHashMap keeps parameters in insertion order; here it holds only "type".
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("type", type);
        AppClient appClient = AppClient.INSTANCE;
        appClient.getClass();
        ApiRequest.DefaultImpls.postWithParams(appClient, this, "/api/v2/game/userConfig", params, callback);
    }

    /**
     * Asks for the game token, then opens the lobby, page or link that the token points to.
     */
    public final void gameToken(FragmentActivity activity) {
        GamesPresenter$gameToken$1 callback = new GamesPresenter$gameToken$1(activity);
        ApiRequest.DefaultImpls.postWithParams(AppClient.INSTANCE, this, "/api/obinfo/get_token", new LinkedHashMap<>(), callback);
    }

    /**
     * Opens the games' customer service page from the base config.
     */
    public final void toServerPage() {
        ApiRequest.DefaultImpls.postWithParams(AppClient.INSTANCE, this, "/api/v2/game/baseConfig", new LinkedHashMap<>(), new GamesPresenter$toServerPage$1());
    }

    @Override
    public final void onCleared() {
        AiSourceConfig.release(this);
    }

}
