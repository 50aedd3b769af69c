package cc.coach.bodyplus.net;

import cc.coach.bodyplus.spref.UserPrefHelperUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the saved login token with every request (header {@link #HEADER_TOKEN}, the value exactly
 * as the server issued it). When the server answers that the token has expired
 * ({@link #STATUS_TOKEN_EXPIRED} in the envelope), the token is refreshed once through
 * {@link AuthorizationManger} and the request is sent again with the new one.
 */
public class TokenInterceptor implements Interceptor {

    public static final String HEADER_TOKEN = "authToken";
    public static final int STATUS_TOKEN_EXPIRED = 401;

    /**
     * Only the start of a reply is read to find its status; an expiry answer is short.
     */
    private static final long PEEK_BYTES = 4096;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserPrefHelperUtils.Companion.getInstance().getAccessToken();
        Response response = chain.proceed(withToken(request, token));
        if (isRefreshCall(request) || !isTokenExpired(response)) {
            return response;
        }
        String newToken = AuthorizationManger.getInstance().refreshToken(token);
        if (newToken == null) {
            return response;
        }
        response.close();
        return chain.proceed(withToken(request, newToken));
    }

    private static Request withToken(Request request, String token) {
        if (token == null || token.isEmpty()) {
            return request;
        }
        return request.newBuilder().header(HEADER_TOKEN, token).build();
    }

    private static boolean isRefreshCall(Request request) {
        return request.url().toString().endsWith(NetBaseConfig.AUTHORI_REFRESH);
    }

    private static boolean isTokenExpired(Response response) {
        try {
            JsonElement root = new JsonParser().parse(response.peekBody(PEEK_BYTES).string());
            if (!root.isJsonObject()) {
                return false;
            }
            JsonObject envelope = root.getAsJsonObject();
            return envelope.has("status") && envelope.get("status").getAsInt() == STATUS_TOKEN_EXPIRED;
        } catch (Exception e) {
            // Not a (short) JSON envelope: a normal reply, not an expiry answer.
            return false;
        }
    }
}
