package app.location.core.ui.notice.view;

/**
 * The notice detail screen renders its extra itself and needs no callbacks.
 */
public interface NoticesDetailView {
}
