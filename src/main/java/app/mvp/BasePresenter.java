/*
 * Holds the view weakly so the presenter does not keep it reachable; getView throws
 * NullPointerException when nothing is attached.
 */
package app.mvp;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> implements Presenter<V> {
    public WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef.get();
    }


}
