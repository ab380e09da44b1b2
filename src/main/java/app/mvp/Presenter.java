package app.mvp;

/**
 * Contract for binding a presenter to a view and releasing it.
 */
public interface Presenter<V> {

    void attachView(V view);

    void detachView();

}
