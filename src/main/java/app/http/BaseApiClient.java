/*
 * Builds and caches Retrofit instances for the host that the subclass's UrlProvider methods
 * supply. The constructor fixes baseUrl from getApiHost, and createRetrofit keys a static map by
 * baseUrl plus the service class name. On a miss it builds a Retrofit with Gson conversion and
 * RxJava2 call adapters over an OkHttp client that each instance creates once. All clients share
 * one static disk cache in the app's cache directory.
 */
package app.http;

import android.util.Log;

import com.example.locationphone.MyApplication;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApiClient implements UrlProvider {

    public static boolean cacheEnabled = true;

    public static final int TIMEOUT_SECONDS = 50;

    public Retrofit retrofit;
    public OkHttpClient okHttpClient;
    public String baseUrl;

    public static HashMap<String, Retrofit> retrofitCache = new HashMap<>();

    /**
     * Computed in the static initializer, so MyApplication.getInstance() must already return a
     * live application when this class is first loaded.
     */
    public static final File cacheDir = new File(MyApplication.getInstance().getCacheDir().getAbsolutePath(), "httpCache");
    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes, the most the shared OkHttp cache may hold on disk.
     */
    public static Cache httpCache = new Cache(cacheDir, 1024 * 1024 * 10);

    public BaseApiClient() {
        if (!cacheEnabled) {
            baseUrl = getBaseUrl();
        }

        // getBaseUrl and getApiHost are overridable calls made during construction, so they run
        // before any subclass field initializers; ApiClient returns static constants and is
        // unaffected.
        baseUrl = getApiHost();
    }

    /**
     * Created on the first call and reused, so every Retrofit this instance builds shares one
     * connection pool, the 50-second timeouts and the shared cache.
     */
    private OkHttpClient buildOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);

            // Level BODY logs headers and full request and response bodies, all through Log.e
            // under the tag http.
            clientBuilder.addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.e("http", message);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY));

            clientBuilder.cache(httpCache);

            okHttpClient = clientBuilder.build();
        }
        return okHttpClient;
    }


    public Retrofit createRetrofit(Class serviceClass) {
        if (retrofitCache.get(baseUrl + serviceClass.getName()) != null) {
            return retrofitCache.get(baseUrl + serviceClass.getName());
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(buildOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        Retrofit r = builder.build();
        retrofitCache.put(baseUrl + serviceClass.getName(), r);
        return r;
    }

}
