/*
 * Keeps the notice detail view reference and makes no request.
 */
package app.location.core.ui.notice.presenter;

import com.example.locationphone.mvp.MvpActivity;

import app.location.core.ui.notice.view.NoticesDetailView;
import app.mvp.BasePresenter;

/**
 * The notice detail screen makes no request.
 */
public class NoticesDetailPresenter extends BasePresenter<NoticesDetailView> {

    public NoticesDetailView view;

    /**
     * No model is built, and the activity is not stored.
     */
    public NoticesDetailPresenter(NoticesDetailView view, MvpActivity activity) {
        this.view = view;
    }
}
