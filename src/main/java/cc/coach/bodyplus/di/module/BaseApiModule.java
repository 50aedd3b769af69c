package cc.coach.bodyplus.di.module;

import cc.coach.bodyplus.net.NetBaseConfig;
import cc.coach.bodyplus.net.TokenInterceptor;
import cc.coach.bodyplus.net.converter.ResponseConverterFactory;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the one OkHttpClient and Retrofit of the app. Every service path is relative to the base
 * address: NetBaseConfig.ALI_OFFICIAL unless the system property {@link #BASE_URL_PROPERTY} names
 * another one (it must end in a slash).
 */
@Module
public class BaseApiModule {

    public static final String BASE_URL_PROPERTY = "coach.baseUrl";

    private static final long TIMEOUT_SECONDS = 30;

    /**
     * Singleton, so the whole component shares one connection pool and one token interceptor.
     */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
    }

    /**
     * Calls are synchronous on the subscribing thread; callers pick the schedulers. Bodies typed
     * ResponseBody arrive whole, any other type is the envelope's "data".
     */
    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, NetBaseConfig.ALI_OFFICIAL);
    }
}
