/*
 * Display callbacks for user info, share links, labels and messages. The error variants receive
 * the failing BaseBean, and showLabel takes the whole BaseBean instead of its unwrapped data.
 */
package app.search.view;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.ShareUrlBean;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.mvp.BaseBean;

public interface UserView {

    void onAccountCancelled();

    void showUserError(BaseBean baseBean);


    void showUserInfo(UserInfoBean bean);

    void showShareError(BaseBean baseBean);

    void showShareLink(ShareUrlBean shareUrlBean, boolean go);

    void showToast(String msg, boolean finish);

    void showToastError(BaseBean baseBean);

    void showMessage(String message);

    void showLabel(BaseBean<LabelBean> labelBean);
}
