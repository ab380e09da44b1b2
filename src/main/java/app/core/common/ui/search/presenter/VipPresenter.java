/*
 * Drives the VIP screen by firing one VipModel request per method and handing the reply's data to
 * a VipView callback. A purchase runs as createOrder, then submitOrder, then requestWechatPay or
 * requestAlipayPay, each started after the previous callback with the order or its number. The
 * presenter holds no state between steps; the order travels only as an argument. Every failure,
 * whatever the step, lands in the single showFailure, so the view cannot tell which step failed.
 */
package app.core.common.ui.search.presenter;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.OrderBean;
import com.example.locationphone.bean.ShareUrlBean;
import com.example.locationphone.bean.VipPriceBean;
import com.example.locationphone.helper.pay.WxPayBean;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;

import app.core.common.ui.search.model.VipModel;
import app.core.common.ui.search.view.VipView;
import app.mvp.BasePresenter;
import app.mvp.RxHelper;

import java.util.List;

/**
 * VIP purchase: rights text (plat type 4), prices, the discount countdown, then createOrder ->
 * submitOrder (the pay channels) -> WeChat or Alipay pay parameters. Errors go to showFailure.
 */
public class VipPresenter extends BasePresenter<VipView> {

    public VipView view;
    public VipModel model;

    /**
     * Builds the model at once. The activity is not kept here.
     */
    public VipPresenter(VipView view, MvpActivity activity) {
        this.view = view;
        model = new VipModel(activity);
    }

    /**
     * The 4 selects the VIP rights text from the plat endpoint.
     */
    public void loadLabel() {
        model.loadPlat(4, new RxHelper.RxCallback<LabelBean>() {
            @Override
            public void onSuccess(BaseBean<LabelBean> baseBean) {
                view.onLabelLoaded(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showFailure(baseBean);
            }
        });
    }

    public void loadPrices(String token, int type) {
        model.loadPrices(token, type, new RxHelper.RxCallback<List<VipPriceBean>>() {
            @Override
            public void onSuccess(BaseBean<List<VipPriceBean>> baseBean) {
                view.onPriceList(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showFailure(baseBean);
            }
        });
    }

    /**
     * data is the remaining discount time in milliseconds, unboxed straight into startCountDown.
     */
    public void loadVipType(String vipType) {
        model.loadVipType(vipType, new RxHelper.RxCallback<Long>() {
            @Override
            public void onSuccess(BaseBean<Long> baseBean) {
                view.startCountDown(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showFailure(baseBean);
            }
        });
    }

    /**
     * The strings are forwarded as given. The created OrderBean is the input that the later
     * submitOrder step expects.
     */
    public void createOrder(String token, String price, String vipType, String vipTime) {
        model.createOrder(token, price, vipType, vipTime, new RxHelper.RxCallback<OrderBean>() {
            @Override
            public void onSuccess(BaseBean<OrderBean> baseBean) {
                view.onOrderCreated(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showFailure(baseBean);
            }
        });
    }

    /**
     * Despite its name, this places nothing: it only fetches the share link. It returns the link
     * with the order captured from the argument, so onShareInfo sees both together.
     */
    public void submitOrder(String token, OrderBean order) {
        model.loadShareUrl(token, new RxHelper.RxCallback<ShareUrlBean>() {
            @Override
            public void onSuccess(BaseBean<ShareUrlBean> baseBean) {
                view.onShareInfo(baseBean.getData(), order);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showFailure(baseBean);
            }
        });
    }

    /**
     * WeChat and Alipay differ only in the endpoint and in the data type handed back: WxPayBean
     * here, a plain string for Alipay.
     */
    public void requestWechatPay(String orderNo) {
        model.wechatPay(orderNo, new RxHelper.RxCallback<WxPayBean>() {
            @Override
            public void onSuccess(BaseBean<WxPayBean> baseBean) {
                view.onWechatPayInfo(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showFailure(baseBean);
            }
        });
    }

    public void requestAlipayPay(String orderNo) {
        model.alipay(orderNo, new RxHelper.RxCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> baseBean) {
                view.onAlipayInfo(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showFailure(baseBean);
            }
        });
    }
}
