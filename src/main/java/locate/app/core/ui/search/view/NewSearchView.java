/*
 * Callbacks for the search screen: the locate result, the share link, the SOS outcome and the
 * error paths.
 */
package locate.app.core.ui.search.view;

import com.example.locationphone.bean.LocateBean;
import com.example.locationphone.bean.ShareUrlBean;
import com.example.locationphone.mvp.BaseBean;

public interface NewSearchView {
    void showBaseMessage(BaseBean msg);

    void showErrorMessage(BaseBean msg);

    /**
     * The boolean is the shouldShare flag the caller passed to shareLocation, returned unchanged.
     */
    void onShareUrl(ShareUrlBean shareUrlBean, boolean shouldShare);

    void onLocateResult(LocateBean locateBean);

    /**
     * Receives only the message of the server's VIP-required answer.
     */
    void onVipRequired(String msg);

    void showSendSuccess();
}
