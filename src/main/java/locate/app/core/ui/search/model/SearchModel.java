/*
 * Adds the locate and SOS requests to everything UserModel offers, using the same api() and
 * request path. Its share-link call is the one inherited from UserModel.
 */
package locate.app.core.ui.search.model;

import com.example.locationphone.bean.LocateBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.mycenter.model.UserModel;

/**
 * Locate and SOS requests; the share link comes from UserModel.
 */
public class SearchModel extends UserModel {

    public SearchModel(MvpActivity activity) {
        super(activity);
    }

    public void locate(String token, String phone, String qq, String wechat, int type, RxCallback<LocateBean> callback) {
        // The type argument is passed to the API unchanged alongside the three identifiers; which
        // of them are used is left to the server.
        request(api().locate(token, phone, qq, wechat, type), callback);
    }

    public void sendSos(String token, String phone, double lat, double lng, RxCallback<Object> callback) {
        // Coordinates are sent as given doubles, with no range check.
        request(api().sendSos(token, phone, lat, lng), callback);
    }
}
