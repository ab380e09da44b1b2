package app.http;

import android.util.Log;

import com.example.locationphone.MyApplication;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import q.b0;

import u.u_2;
import u.z.a.h_2;

public abstract class BaseApiClient implements UrlProvider {

    public static boolean cacheEnabled = true;

    /**
     * Seconds; used for all three timeouts set in buildOkHttpClient.
     */
    public static final int TIMEOUT_SECONDS = 50;

    public u_2 retrofit;
    public b0 okHttpClient;
    public String baseUrl;

    public static HashMap<String, u_2> retrofitCache = new HashMap<>();

    /**
     * Built at class load, so MyApplication.getInstance() must already be set.
     */
    public static final File cacheDir = new File(MyApplication.getInstance().getCacheDir().getAbsolutePath(), "httpCache");
    /**
     * Size argument is 1024 * 1024 * 10 = 10,485,760 bytes.
     */
    public static q.c_2 httpCache = new q.c_2(cacheDir, 1024 * 1024 * 10);

    /**
     * Overridable methods run from this constructor, so overrides must not read subclass instance
     * fields, which are not yet set.
     */
    public BaseApiClient() {
        // baseUrl is always replaced by getApiHost below, whatever cacheEnabled holds.
        if (!cacheEnabled) {
            baseUrl = getBaseUrl();
        }

        baseUrl = getApiHost();
    }

    /**
     * Built once per client instance and reused afterwards.
     */
    private b0 buildOkHttpClient() {
        if (okHttpClient == null) {
            b0.a clientBuilder = new b0.a()
                    .j0(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .R0(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .k(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .l0(true);

            clientBuilder.c(new q.m0.a(new q.m0.a.b() {
                @Override
                public void a(String message) {
                    Log.e("http", message);
                }
            }).h(q.m0.a.a_2.BODY));

            clientBuilder.g(httpCache);

            okHttpClient = clientBuilder.f();
        }
        return okHttpClient;
    }


    public u_2 createRetrofit(Class serviceClass) {
        if (retrofitCache.get(baseUrl + serviceClass.getName()) != null) {
            return retrofitCache.get(baseUrl + serviceClass.getName());
        }
        u_2.b builder = new u_2.b()
                .c(baseUrl)
                .j(buildOkHttpClient())
                .b(u.a0.a.a.f())
                .a(h_2.d());
        u_2 r = builder.f();
        retrofitCache.put(baseUrl + serviceClass.getName(), r);
        return r;
    }

}
