/*
 * Shows a full-screen progress bar that grows on a timer while a search runs elsewhere, then
 * reports the outcome. initViews waits for the layout pass to read the bar's full width, then
 * starts progressRunnable, which widens ivProgress step by step and relabels the status text.
 * Callers supply the outcome through setResult before the bar fills. At the end the dialog either
 * waits for a tap on tvSee or closes by itself, depending on dismissable, and passes success and
 * results to the listener. Dismissing by any path stops the loop through dismissHandler.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.locationphone.R;

import java.util.List;
import java.util.Random;

public class SearchProgressDialog<T> extends BaseDialog implements DialogInterface.OnDismissListener {

    public SearchResultListener listener;
    public RelativeLayout progressLayout;
    public TextView tvProgress, tvSee;
    public ImageView ivProgress;

    /**
     * Both are pixel widths: currentWidth is the bar's present width, and progressWidth is taken
     * from progressLayout once it is measured and stays 0 until then.
     */
    public int currentWidth, progressWidth;//进度条最大宽度

    public List<T> results;

    /**
     * success stays false unless setResult is called, so an outcome that was never set is reported
     * as a failure.
     */
    public boolean success, dismissable = true;

    /**
     * Removing the pending callback here is what stops the self-reposting runnable once the dialog
     * is gone; without it the bar would keep updating a closed window.
     */
    public Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            mainHandler.removeCallbacks(progressRunnable);
        }
    };
    public Handler mainHandler = new Handler();
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentWidth < progressWidth) {
                // One percent of the bar width per step, so 100 steps of 30 to 59 ms take about 3
                // to 6 seconds.
                float step = (float) progressWidth / 100;//百分比进度
                ViewGroup.LayoutParams layoutParams = ivProgress.getLayoutParams();
                currentWidth += step;
                currentWidth = Math.min(currentWidth, progressWidth);
                layoutParams.width = currentWidth;
                ivProgress.setLayoutParams(layoutParams);

                // With a 1000 px bar, step is 10, so the label changes at 100, 300 and 500 px and
                // the last label is set until 700 px; beyond that the text stays unchanged until
                // the bar is full.
                if (currentWidth < 10 * step) {
                    tvProgress.setText("服务器连接中....");
                } else if (currentWidth < 30 * step) {
                    tvProgress.setText("连接成功....");
                } else if (currentWidth < 50 * step) {
                    tvProgress.setText("正在查询....");
                } else if (currentWidth < 70 * step) {
                    tvProgress.setText("数据获取中....");
                }

                mainHandler.postDelayed(progressRunnable, new Random().nextInt(30) + 30);
            } else {
                // When dismissable is true the dialog stays open showing the result and tvSee, and
                // delivery waits for the tap on tvSee; when it is false the dialog closes and
                // delivers at once.
                if (dismissable) {
                    tvSee.setVisibility(View.VISIBLE);
                    if (success) {
                        tvProgress.setText("数据获取成功");
                    } else {
                        tvProgress.setText("数据获取失败");
                    }
                } else {//请求完成，关闭弹框，抛数据
                    dismiss();
                    if (listener != null) {
                        listener.onResult(success, results);
                    }
                }
            }
        }
    };

    public SearchProgressDialog(@NonNull Context context) {
        super(context, R.style.NormalDialogStyle);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_dialog;
    }


    @Override
    public void initViews() {
        setOnDismissListener(this);
        progressLayout = findViewById(R.id.progressLayout);
        tvProgress = findViewById(R.id.tv2);
        tvSee = findViewById(R.id.tvSee);
        ivProgress = findViewById(R.id.ivProgress);
        // Posting to the layout waits until it has been measured, so getWidth returns the real
        // width rather than 0.
        progressLayout.post(() -> {
            progressWidth = progressLayout.getWidth();
            mainHandler.post(progressRunnable);
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvSee.setOnClickListener(view -> {
            dismiss();
            if(listener != null){
                listener.onResult(success,results);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissHandler.sendEmptyMessage(1);
    }

    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    public void setResult(boolean result, List<T> list) {
        success = result;
        results = list;
    }

    public interface SearchResultListener<T> {
        void onResult(boolean result, List<T> results);
    }
}
