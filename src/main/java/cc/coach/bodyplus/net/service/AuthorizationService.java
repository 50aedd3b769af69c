/*
 * Single Retrofit endpoint that posts form fields to a URL the caller gives, returning the reply
 * unparsed as a ResponseBody Observable.
 */
package cc.coach.bodyplus.net.service;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AuthorizationService {
    //**刷新access_token**
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getAuthorization(@Url String url, @FieldMap Map<String, String> params);
}
