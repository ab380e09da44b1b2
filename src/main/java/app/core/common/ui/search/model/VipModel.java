/*
 * Wraps the VIP endpoints of ApiService, each method passing one call and its callback to request.
 * loadPlat and loadShareUrl, which VipPresenter also calls, are inherited through UserModel.
 */
package app.core.common.ui.search.model;

import com.example.locationphone.bean.OrderBean;
import com.example.locationphone.bean.VipPriceBean;
import com.example.locationphone.helper.pay.WxPayBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.mycenter.model.UserModel;

import java.util.List;

/**
 * VIP prices, discount countdown, orders and pay parameters.
 */
public class VipModel extends UserModel {

    public VipModel(MvpActivity activity) {
        super(activity);
    }

    /**
     * type travels unchanged to getVipPrices.
     */
    public void loadPrices(String token, int type, RxCallback<List<VipPriceBean>> callback) {
        request(api().getVipPrices(token, type), callback);
    }

    public void loadVipType(String vipType, RxCallback<Long> callback) {
        request(api().getVipType(vipType), callback);
    }

    /**
     * price, vipType and vipTime are strings passed straight into the order form, with no checking
     * here.
     */
    public void createOrder(String token, String price, String vipType, String vipTime, RxCallback<OrderBean> callback) {
        request(api().createOrder(token, price, vipType, vipTime), callback);
    }

    public void wechatPay(String orderNo, RxCallback<WxPayBean> callback) {
        request(api().wechatPay(orderNo), callback);
    }

    /**
     * data is the raw string that the Alipay endpoint returns.
     */
    public void alipay(String orderNo, RxCallback<String> callback) {
        request(api().alipay(orderNo), callback);
    }
}
