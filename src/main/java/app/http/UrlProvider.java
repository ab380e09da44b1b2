package app.http;

/**
 * Base URLs should be provided here.
 */
public interface UrlProvider {

    /**
     * Implementations return absolute URLs; BaseApiClient always uses getApiHost.
     */
    abstract String getBaseUrl();

    abstract String getApiHost();

}
