/*
 * Hosts the app's main screen: three tab fragments share one container and are switched by a
 * bottom RadioGroup and a centre button. At startup it asks for location and storage permissions
 * and starts LocationUtil. It also asks the server for the latest version string. The OkHttp
 * callback runs off the main thread, fills updateInfo and posts to updateHandler, which opens
 * UpdateAppDialog on the main thread. Tapping update downloads the APK with OkGo to a fixed
 * external-storage file, and installApk gives that same file (see getApkFile) to the package
 * installer, with isDownloading shared by dialog and download callbacks.
 */
package com.example.locationphone.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.locationphone.R;
import com.example.locationphone.bean.UpDateAppBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.home.fragment.LoactionFragment;
import com.example.locationphone.ui.home.fragment.MyCenterFragment;
import com.example.locationphone.ui.home.fragment.SearchFragment;
import com.example.locationphone.ui.mycenter.activity.PersonInfoActivity;

import app.mvp.MvpFragment;
import app.http.ApiClient;
import app.prefs.UserPrefs;
import app.dialog.BaseDialog;
import app.dialog.NoticeDialog;
import app.dialog.UpdateAppDialog;
import com.example.locationphone.ui.search.presenter.MainPresenter;
import app.search.view.ShareView;
import com.example.locationphone.util.AppUpdate.UpdateInfo;
import app.ui.util.EmptyUtils;
import app.ui.util.JsonUtils;
import app.ui.util.LocationUtil;
import app.ui.util.ToastUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;

/**
 * desc   :  应用主页
 */
public class MainActivity extends MvpActivity<ShareView, MainPresenter> implements ShareView, RadioGroup.OnCheckedChangeListener {

    /**
     * 容器
     */
    @BindView(R.id.container)
    public FrameLayout container;
    /**
     * 单次定位
     */
    @BindView(R.id.rbt_home_location)
    public RadioButton rbtHomeLocation;
    /**
     * 查询第三方
     */
    @BindView(R.id.rbt_home_search)
    public RadioButton rbtHomeSearch;
    /**
     * 个人中心
     */
    @BindView(R.id.rbt_home_mycenter)
    public RadioButton rbtHomeMycenter;
    /**
     * 首页按钮
     */
    @BindView(R.id.layoutCenter)
    public LinearLayout layoutCenter;
    /**
     * 导航栏的组合拳
     */
    @BindView(R.id.radio_group)
    public RadioGroup radioGroup;
    /**
     * 最外层布局
     */
    @BindView(R.id.activity_with_view_pager)
    public ConstraintLayout activityWithViewPager;
    /**
     * 获取权限事件
     */
    public RxPermissions rxPermissions;
    /**
     * 单次定位
     */
    public LoactionFragment locationFragment = LoactionFragment.newInstance();
    /**
     * 查询第三方
     */
    public SearchFragment searchFragment = SearchFragment.newInstance();
    /**
     * 个人中心
     */
    public MyCenterFragment myCenterFragment = MyCenterFragment.newInstance();
    /**
     * 当前被选中的Fragment
     */
    public Fragment currentFragment;

    /**
     * 上次返回键点击时间
     */
    public long lastBackPressTime = 0;
    /**
     * Replaced by checkVersion before each request and given its Detail on the network thread;
     * updateHandler reads it later on the main thread, so it has to be filled before the message
     * is sent.
     */
    public UpdateInfo updateInfo;

    /**
     * 切换Fragment
     *
     * @param from 之前的fragment
     * @param to   切换到的fragment
     */
    private void switchFragment(Fragment from, Fragment to) {
        // The same fragment means nothing to do; otherwise one transaction hides the old fragment
        // and either adds or shows the new one, so every tab stays alive with its state instead of
        // being recreated.
        if (from != to) {
            FragmentManager manager = getSupportFragmentManager();//获取Fragment的全局管理工具
            FragmentTransaction transaction = manager.beginTransaction();//获取事务
            //判断当前Fragment是否被添加过
            if (!to.isAdded()) {
                //隐藏当前Fragment
                if (from != null) {
                    transaction.hide(from);
                }
                //添加新的Fragment
                if (to != null) {
                    // First visit: the fragment is added to the container with its full class name
                    // as tag, and the hide of from is committed in this same transaction.
                    transaction.add(R.id.container, to, to.getClass().getName()).commit();
                }
            } else {
                //隐藏当前Fragment
                if (from != null) {
                    transaction.hide(from);
                }
                //显示当前Fragment
                if (to != null) {
                    // Already added (this includes the location fragment put in by initView), so
                    // it is only made visible again.
                    transaction.show(to).commit();
                }

            }
        }
    }

    // 判断是否有新的版本
    public void checkVersion(boolean manual) {
        // A fresh UpdateInfo on every call, so a manual check never reuses an earlier result.
        updateInfo = new UpdateInfo();
        // Installed version name, compared part by part with the server's value below.
        String localVersion = PersonInfoActivity.getVersionName(context);
        String url = ApiClient.getInstance().getApiHost() + "/api/we_chat/version";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = client.newCall(request);
        // enqueue runs the request on OkHttp's own threads, which is why both callbacks go back to
        // the main thread for toasts and dialogs.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
                // Only a check started by the user reports a failure, and only while the activity
                // still exists.
                if (manual && !isDestroyed()) {
                    MainActivity.this.runOnUiThread(() -> ToastUtils.showShort("网络连接异常"));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                //获取code
                UpDateAppBean upDateAppBean = JsonUtils.fromJson(response.body().string(), UpDateAppBean.class);
                // A null bean or missing data ends the check silently, with no toast even when
                // manual is true.
                if (upDateAppBean != null && upDateAppBean.getData() != null) {
                    Log.e("TAG", upDateAppBean.getData().getLabel());
                    String remoteVersion = upDateAppBean.getData().getValue();
                    int localCode = 0;
                    int serverCode = 0;
                    // Split on literal dots (the regex escapes the dot); e.g. "1.2.10" gives 1, 2
                    // and 10, which are compared as numbers, so 10 beats 9.
                    String[] localParts = localVersion.split("\\.");
                    String[] remoteParts = remoteVersion.split("\\.");
                    boolean needsUpdate = false;
                    // Walks the server parts left to right and stops at the first difference.
                    // Local 1.2.3 against server 1.3 stops at index 1 with 3 > 2, so it updates.
                    // Local 1.2 against 1.2.1 runs out of local parts at index 2, so it updates.
                    // Local 1.2.1 against 1.2 ends the loop with false. A part that fails to parse
                    // before any difference forces an update.
                    for (int i = 0; i < remoteParts.length; i++) {
                        try {
                            if (localParts.length > i) {
                                serverCode = Integer.parseInt(remoteParts[i]);
                                localCode = Integer.parseInt(localParts[i]);
                            } else {
                                // 本地版本段数较少，视为需要更新
                                needsUpdate = true;
                                break;
                            }
                        } catch (Exception e) {
                            needsUpdate = true;
                            break;
                        }

                        if (serverCode > localCode) {
                            needsUpdate = true;

                            break;
                        } else if (localCode > serverCode) {
                            needsUpdate = false;
                            break;
                        }
                    }
                    if (needsUpdate) {
                        // Type 1 is what showUpdateDialog reads to hide the cancel button and
                        // block dismissal.
                        UpdateInfo.Detail detail = new UpdateInfo.Detail();
                        detail.setLabel(upDateAppBean.getData().getLabel());
                        detail.setType(1);
                        detail.setValue(upDateAppBean.getData().getValue());
                        detail.setUrl(upDateAppBean.getData().getLabel());
                        updateInfo.setDetail(detail);
                        // The handler was built on the main thread along with the activity, so
                        // even a zero delay moves showUpdateDialog onto the UI thread.
                        updateHandler.sendEmptyMessageDelayed(0, 0);
                    } else {
                        if (manual && !isDestroyed()) {
                            MainActivity.this.runOnUiThread(() -> ToastUtils.showShort("已是最新版本！！"));
                        }
                        Log.i("Update", "无需更新，直接返回：" + upDateAppBean.getData().getValue());
                    }
                }
            }
        });
    }

    /**
     * The message content is ignored; each message shows the dialog for whatever updateInfo holds
     * at that moment.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            showUpdateDialog(updateInfo);
        }
    };

    public boolean isDownloading = false;

    private void showUpdateDialog(UpdateInfo info) {
        UpdateAppDialog updateDialog = new UpdateAppDialog(context, info.getDetail().getLabel());
        // checkVersion always sets type 1, so in that flow the dialog can't be closed by back or
        // an outside touch and shows no cancel button; it is also locked while a download is
        // running.
        if (info.getDetail().getType() == 1 || isDownloading) {
            try {
                updateDialog.setCancelable(false);
                updateDialog.hideCancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateDialog.setListener(new UpdateAppDialog.UpdateAppListener() {
            @Override
            public void onCancel(BaseDialog dialog) {
                // A forced update that is downloading keeps the dialog open; any other cancel
                // dismisses it.
                if (info.getDetail().getType() == 1 && isDownloading) {
                    updateDialog.setCancelable(false);
                } else {
                    dialog.dismiss();
                    updateDialog.setCancelable(true);
                }
            }

            @Override
            public void onUpdate(BaseDialog dialog, TextView tv) {
                // The flag and the disabled text view stop a second tap from starting a parallel
                // download to the same file.
                if (!isDownloading) {
                    ToastUtils.showShort("开始下载请稍等...");
                    isDownloading = true;
                    tv.setClickable(false);
                    try {
                        // Any earlier APK at the install path is removed first; a failure here is
                        // only logged and the download still starts.
                        getApkFile().delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    downloadApk(info.getDetail().getUrl(), tv, dialog);
                }
            }
        });
        updateDialog.show();
        updateDialog.getVersionCodeView().setText("v" + info.getDetail().getValue());
    }

    @Override
    public void showShareUrl(String url) {
        UserPrefs.setVipTime(url);
        UserPrefs.setVipBig("0");
        ToastUtils.showShort("领取成功");
    }

    @Override
    public void showShareText(String text) {
        ToastUtils.showShort(text);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this, this);
    }

    // 更新app版本用
    public void installApk() {
        // ACTION_VIEW with the APK MIME type opens the system installer on the file from
        // getApkFile.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 生成文件的Uri
            data = FileProvider.getUriForFile(context, context.getPackageName() + ".MyFileProvider", getApkFile());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//授予读取权限
        } else {
            //设置安装的类型(安卓的类型文件)、设置安装的路径(安装文件的路径)
            data = Uri.fromFile(getApkFile());
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }


    /**
     * The path built here, external storage + /download/xingkongdingwei.apk, is the same file
     * getApkFile returns, so installApk in onSuccess finds what FileCallback wrote.
     */
    public void downloadApk(String url, TextView tv, BaseDialog dialog) {
        final String fileName = "xingkongdingwei.apk";
        //检查文件是否存在
        String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        downloadDir += "/download";
        File file = new File(downloadDir + "/xingkongdingwei.apk");
        // The file is created if needed and then deleted, leaving the path empty before
        // FileCallback writes to it; an IOException is only logged.
        try {
            //在指定位置创建文件
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file.exists()) {
            file.delete();
        }
        Log.e("TAG", System.getProperty("locationphone.download", "https://update.example") + url + "   ");
        // The address is the system property locationphone.download, or the given default when it
        // is unset, with url appended directly and no separator added.
        OkGo.<File>get(System.getProperty("locationphone.download", "https://update.example") + url)
                //文件下载时需要指定下载的文件目录和文件名
                .execute(new FileCallback(downloadDir, fileName) {
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // A failed download clears the flag and re-enables the text view, so the
                        // user can retry from the same dialog.
                        isDownloading = false;
                        tv.setClickable(true);
                        tv.setText("下载失败,请稍后重试");
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<File, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        tv.setText("正在下载:0" + "%");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // On success the dialog closes and the installer is launched right away.
                        dialog.dismiss();
                        isDownloading = false;
                        installApk();
                        tv.setClickable(false);
                        tv.setText("下载完成");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1; e.g. 0.456 × 100 cast to int shows 45%.
                        tv.setText("正在下载:" + (int) (progress.fraction * 100) + "%");//显示下载进度百分比
                    }
                });
    }

    /**
     * Static, so it works without an activity instance; its directory and name must stay in step
     * with downloadApk.
     */
    public static File getApkFile() {
        String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        downloadDir += File.separator + "download" + File.separator;
        return new File(downloadDir, "xingkongdingwei.apk");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getTitleBarId() {
        return 0;
    }

    @Override
    public void initView() {
        // RxPermissions is tied to this activity; requestEach asks for all five permissions and
        // emits one result per permission.
        rxPermissions = new RxPermissions(getActivity());
        // 检查版本更新
        checkVersion(false);
        //监听定位权限
        rxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    //刷新可以获取定位信息
                    if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION) || permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // Runs whenever the emitted result concerns either location permission;
                        // init followed by restart starts location under the current grant.
                        LocationUtil.init(getApplicationContext());
                        LocationUtil.restartLocation();
                    }
                });

        //判断是否有定位权限
        //有则更新并获取定位信息
        //无则不做处理
        if (ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //获取定位信息
            LocationUtil.init(getApplicationContext());
            // Covers permissions granted on an earlier launch, so location starts without waiting
            // for the request results.
            LocationUtil.restartLocation();
        }
        // The listener is set before the first fragment is shown, so later tab checks go through
        // onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        // The location tab counts as current from the start, so the first tab switch hides it.
        currentFragment = locationFragment;
        if (getSupportFragmentManager() != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace puts the location fragment in with its simple class name as tag. It then
            // counts as added, so switchFragment later shows it rather than adding it again.
            transaction.replace(R.id.container, locationFragment, locationFragment.getClass().getSimpleName());
            transaction.commit();
        }
        //首页按钮
        layoutCenter.setOnClickListener(v -> {
            // The centre button clears the other two tab buttons and switches straight to the
            // location fragment, updating currentFragment itself.
            rbtHomeSearch.setChecked(false);
            rbtHomeMycenter.setChecked(false);
            switchFragment(currentFragment, locationFragment);
            currentFragment = locationFragment;
        });
        if (getIntent().getBooleanExtra("vipActivity", false)) {
            new NoticeDialog.NoticeBuilder(this)
                    .setWebContent("欢迎注册速查定位App，新用户可以立即领取一天VIP会员体验资格，是否立即领取？")
                    .setSureText("立即领取")
                    .setListener(dialog -> {
                        dialog.dismiss();
                        // Confirming the offer shown for the vipActivity extra closes the dialog
                        // and asks the presenter to claim VIP.
                        presenter.claimVip();
                    })
                    .show();
        }
    }

    @Override
    public void onReady() {
        // Checking the search button fires onCheckedChanged, which switches the container to
        // searchFragment.
        if (EmptyUtils.isNotEmpty(rbtHomeSearch))
            rbtHomeSearch.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        MvpFragment to = null;
        // Maps the checked button id to its fragment; any other id leaves to as null.
        switch (checkedId) {
            case R.id.rbt_home_location:
                to = locationFragment;
                break;
            case R.id.rbt_home_search:
                to = searchFragment;
                break;
            case R.id.rbt_home_mycenter:
                to = myCenterFragment;
                break;
        }
        //这里是切换一个Fragment
        switchFragment(currentFragment, to);
        // currentFragment must follow every switch, because switchFragment hides whatever it holds
        // on the next change.
        currentFragment = to;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates are released with the activity, pairing with the init calls in
        // initView.
        LocationUtil.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long now = System.currentTimeMillis();

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses less than 2000 ms apart end the process. A press at 10000 ms
            // records the time and toasts; a second at 11500 ms exits, but one at 12500 ms only
            // toasts again. Since lastBackPressTime starts at 0, the first press always toasts.
            if (now - lastBackPressTime < 2000) {
                // 如果按两次的时间差小于2秒，退出程序
                System.exit(0);
            } else {
                // 否则，弹出提示
                Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                // 记录本次点击时间
                lastBackPressTime = System.currentTimeMillis();
            }

            // Returning true consumes the back key, so default back handling never finishes the
            // activity.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
