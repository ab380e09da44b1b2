/*
 * Singleton client whose host comes from the locationphone.api system property or a fixed default;
 * create turns a Retrofit service interface into a working implementation through the base class's
 * cached Retrofit.
 */
package app.http;

public class ApiClient extends BaseApiClient {

    public final static String BASE_URL = System.getProperty("locationphone.api", "https://api.locator.example");
    public final static String API_URL = System.getProperty("locationphone.api", "https://api.locator.example");

    public static volatile ApiClient instance;

    /**
     * Double-checked locking: volatile lets the unlocked first read see a fully constructed
     * instance.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    public String getBaseUrl() {
        return BASE_URL;
    }

    @Override
    public String getApiHost() {
        return API_URL;
    }

    public static <T> T create(Class<T> service) {
        return getInstance().createRetrofit(service).create(service);
    }

}
