package cc.coach.bodyplus.net;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.di.component.DaggerAuthorizationComponent;
import cc.coach.bodyplus.di.module.AuthorizationApiModule;
import cc.coach.bodyplus.net.service.AuthorizationService;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Renews the login token through NetBaseConfig.AUTHORI_REFRESH and keeps the new one where
 * SaveLoginDataUtils keeps it (UserPrefHelperUtils accessToken and authToken). Built lazily, on the
 * first expired token, from the app's BaseApiComponent.
 */
public class AuthorizationManger {

    private static AuthorizationManger instance;

    // Written by AuthorizationManger_MembersInjector, so it must not be private.
    @Inject
    AuthorizationService authorizationService;

    private AuthorizationManger() {
        DaggerAuthorizationComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .authorizationApiModule(new AuthorizationApiModule())
                .build()
                .inject(this);
    }

    public static synchronized AuthorizationManger getInstance() {
        if (instance == null) {
            instance = new AuthorizationManger();
        }
        return instance;
    }

    /**
     * Blocks until the server answers. Returns the new token (already saved), or null when the
     * server refuses to renew. When another request has renewed the expired token meanwhile, the
     * saved one is returned without asking again.
     */
    public synchronized String refreshToken(String expiredToken) throws IOException {
        UserPrefHelperUtils prefs = UserPrefHelperUtils.Companion.getInstance();
        String saved = prefs.getAccessToken();
        if (!saved.isEmpty() && !saved.equals(expiredToken)) {
            return saved;
        }
        Map<String, String> params = new HashMap<>();
        params.put("authToken", expiredToken == null ? "" : expiredToken);
        ResponseBody body = authorizationService
                .getAuthorization(NetBaseConfig.AUTHORI_REFRESH, params)
                .blockingFirst();
        JsonObject envelope = new JsonParser().parse(body.string()).getAsJsonObject();
        if (envelope.get("status").getAsInt() != 200) {
            return null;
        }
        String token = envelope.getAsJsonObject("data").get("authToken").getAsString();
        prefs.setAccessToken(token);
        prefs.setAuthToken(token);
        return token;
    }
}
