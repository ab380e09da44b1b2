/*
 * Lists the callbacks a VIP screen implements so that VipPresenter can report replies and errors.
 */
package app.core.common.ui.search.view;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.OrderBean;
import com.example.locationphone.bean.ShareUrlBean;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.bean.VipPriceBean;
import com.example.locationphone.helper.pay.WxPayBean;
import com.example.locationphone.mvp.BaseBean;

import java.util.List;

public interface VipView {
    /**
     * Receives the millisecond value from getVipType.
     */
    void startCountDown(long timeoutMillis);

    /**
     * Gets the share link together with the order that was passed to submitOrder.
     */
    void onShareInfo(ShareUrlBean shareUrlBean, OrderBean order);

    void onOrderCreated(OrderBean order);

    void onLabelLoaded(LabelBean response);

    void onWechatPayInfo(WxPayBean response);

    void onAlipayInfo(String response);

    void onUserInfo(UserInfoBean response);

    void showProgress(BaseBean baseBean);

    void showDone(BaseBean baseBean);

    void showSuccess(BaseBean baseBean);

    void showNotice(BaseBean baseBean);

    void showWarning(BaseBean baseBean);

    /**
     * VipPresenter sends every failed request here.
     */
    void showFailure(BaseBean baseBean);

    void showHint(BaseBean baseBean);

    void onPriceList(List<VipPriceBean> response);
}
