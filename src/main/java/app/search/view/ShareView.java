/*
 * Receives share output as plain strings: a URL and a text.
 */
package app.search.view;

public interface ShareView {
    void showShareUrl(String url);

    void showShareText(String text);
}
