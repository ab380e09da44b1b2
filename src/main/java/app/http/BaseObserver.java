/*
 * RxJava observer for response types that implement IBean directly. It follows the same flow as
 * the BaseBean-wrapped variant: onSubscribe shows a loading dialog or, offline, reports a code-208
 * failure and disposes; onNext sends 200 to onSuccess, 502 to logout and the login screen, and
 * other codes to onFailure; onError converts the exception into a code-700 IBean.BaseIBean.
 * Failures are typed as IBean rather than T because the synthetic errors are BaseIBean instances,
 * not the caller's response type. onError here does not append the exception message, so toasts
 * show only the fixed text.
 */
package app.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.locationphone.bean.IBean;
import com.example.locationphone.ui.login.activity.LoginActivity;

import app.dialog.LoadingDialog;
import app.ui.util.EmptyUtils;
import app.ui.util.NetworkUtils;
import app.ui.util.ToastUtils;

import com.locator.app.helper.AppManager;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;

import app.prefs.SharedPrefs;

public abstract class BaseObserver<T extends IBean> implements Observer<T> {

    public Context context;
    public LoadingDialog dialog;
    public boolean showDialog;
    public boolean enabled = true;
    public boolean showToast = true;

    public BaseObserver(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    public BaseObserver(Context context, boolean showDialog, boolean enabled) {
        this.context = context;
        this.showDialog = showDialog;
        this.enabled = enabled;
    }

    /**
     * Passing a null showToast throws NullPointerException when the Boolean is unboxed into the
     * field.
     */
    public BaseObserver(Context context, boolean showDialog, boolean enabled, Boolean showToast) {
        this.context = context;
        this.showDialog = showDialog;
        this.enabled = enabled;
        this.showToast = showToast;
    }

    @Override
    public void onNext(T baseBean) {
        //根据BaseBean的code判断，请求成功失败，分别调用onSuccess和onFailure
        switch (baseBean.getCode()) {
            case 200:
                onSuccess(baseBean);
                break;
            case 502:
                if (EmptyUtils.isNotEmpty(context)) {
                    SharedPrefs.clearAll();
                    AppManager.getInstance().finishAllActivities();
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                break;
            default:
                onFailure(baseBean);
                break;
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Log.i("tag", "onStart");
        if (NetworkUtils.isConnected(context)) {
            // An observer that already holds a dialog does not create another.
            if (dialog == null && showDialog) {
                dialog = new LoadingDialog.LoadingBuilder(context).create();
                dialog.show();
            }
        } else {
            ToastUtils.showShort("暂无网络");
            // The offline failure is a BaseIBean with code 208, passed to onFailure before the
            // disposable is cancelled so the upstream request stops.
            IBean.BaseIBean baseBean = new IBean.BaseIBean();
            baseBean.setMsg("暂无网络");
            baseBean.setCode(208);
            onFailure(baseBean);
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }


    @Override
    public void onComplete() {
        Log.i("tag", "onCompleted");
        // Nulling the field after dismissing lets the next onSubscribe create a new dialog.
        if (dialog != null && showDialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("错误的原因", "onErrorString" + e.toString() + "onErrorMessage：" + e.getMessage());
        Log.i("tag", "onErrorString" + e.toString() + "onErrorMessage：" + e.getMessage());
        e.printStackTrace();
        IBean.BaseIBean baseBean;
        // All branches yield code 700 with a fixed message; the order decides which message an
        // exception gets when it matches more than one type.
        if (e instanceof Exception) {
            if (e instanceof JsonParseException || e instanceof JSONException) {
                baseBean = new IBean.BaseIBean();
                baseBean.setCode(700);
                baseBean.setMsg("数据解析异常");
            } else if (e instanceof ConnectException) {
                baseBean = new IBean.BaseIBean();
                baseBean.setCode(700);
                baseBean.setMsg("网络连接异常");
            } else if (e instanceof SocketTimeoutException) {
                baseBean = new IBean.BaseIBean();
                baseBean.setMsg("请求超时");
                baseBean.setCode(700);
            } else if (e instanceof retrofit2.HttpException) {
                baseBean = new IBean.BaseIBean();
                baseBean.setCode(700);
                baseBean.setMsg("服务异常");
            } else if (e instanceof UnknownHostException) {
                baseBean = new IBean.BaseIBean();
                baseBean.setCode(700);
                baseBean.setMsg("服务Host异常");
            } else {
                baseBean = new IBean.BaseIBean();
                baseBean.setCode(700);
                baseBean.setMsg("未知网络异常");
            }
        } else if (e instanceof IOException) {
            baseBean = new IBean.BaseIBean();
            baseBean.setCode(700);
            baseBean.setMsg("未知网络异常");
        } else {
            // Reached by Errors and any other throwable that is not an Exception.
            baseBean = new IBean.BaseIBean();
            baseBean.setCode(700);
            baseBean.setMsg("未知网络异常");
        }
        Log.d("TAG", "Error info " + baseBean);
        if (EmptyUtils.isNotEmpty(baseBean)) {
            onFailure(baseBean);
            // onFailure always precedes the toast, which shows only when showToast is true and
            // carries just the fixed text.
            if (showToast) {
                ToastUtils.showShort(EmptyUtils.isEmpty(baseBean.getMsg()) ? "" : baseBean.getMsg());
            }
        } else {
            Log.d("TAG", "Error info is empty");
        }
        // The dialog stays up until after onFailure returns.
        if (dialog != null && showDialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 请求成功
     *
     * @param bean 请求返回的具体信息
     */
    public abstract void onSuccess(T bean);



    /**
     * 请求失败
     */
    public abstract void onFailure(IBean error);

    /**
     * Callback form of the same two outcomes for code that receives results without subclassing
     * the observer.
     */
    public interface BaseObserverCallback<T extends IBean> {
        void onSuccess(T bean);

        void onFailure(IBean error);

    }
}
