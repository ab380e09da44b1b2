/*
 * Runs a customer-service chat screen with a list of preset questions, a chat transcript and a
 * text box with a send button. initView builds both lists and their click handlers, and initData
 * asks the presenter for the transcript and the questions, which come back through showChatList
 * and showQuestions. Asking a question or sending a message adds nothing locally: the presenter
 * reports success through onQuestionAsked or onMessageSent, and each one reloads the full
 * transcript. The ivRenGong icon opens WebViewActivity or a VIP dialog, depending on the VIP
 * values kept in UserPrefs.
 */
package com.example.locationphone.ui.kefu;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.locationphone.R;
import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;
import com.example.locationphone.ui.search.activity.VipActivity;

import app.prefs.UserPrefs;
import app.dialog.VipDialog;
import app.location.core.ui.kefu.ChatBean;
import app.location.core.ui.kefu.KeFuChatAdapter;
import app.location.core.ui.kefu.KeFuPresenter;
import app.location.core.ui.kefu.KeFuView;
import app.location.core.ui.kefu.QuestionBean;
import app.ui.util.DateUtils;
import app.ui.util.EmptyUtils;
import app.ui.util.ToastUtils;

import java.util.ArrayList;

public class KeFuActivity extends MvpActivity<KeFuView, KeFuPresenter> implements KeFuView {

    @BindView(R.id.recylerView1)
    public RecyclerView recylerView1;

    @BindView(R.id.recylerView2)
    public RecyclerView recylerView2;

    @BindView(R.id.editContent)
    public EditText editContent;

    @BindView(R.id.btnSend)
    public Button btnSend;

    @BindView(R.id.ivRenGong)
    public ImageView ivRenGong;

    public BaseQuickAdapter<QuestionBean.Item, BaseViewHolder> questionAdapter;

    public KeFuChatAdapter chatAdapter;

    @Override
    public KeFuPresenter createPresenter() {
        return new KeFuPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ke_fu;
    }

    @Override
    public int getTitleBarId() {
        return R.id.tb_vip;
    }

    private void initRecyclerViews(){
        // Rows show only the question text; the item's id is read back when the row is clicked.
        questionAdapter = new BaseQuickAdapter<QuestionBean.Item, BaseViewHolder>(R.layout.item_question) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, QuestionBean.Item item) {
                holder.setText(R.id.tvQuestion, item.getQuestion());
            }
        };
        recylerView1.setLayoutManager(new LinearLayoutManager(this));
        recylerView1.setAdapter(questionAdapter);

        questionAdapter.setOnItemClickListener(
                (adapter, view, position) -> {
                    // The clicked position indexes the adapter's current data, so it must match
                    // the list last given to showQuestions; the answer arrives through a
                    // transcript reload in onQuestionAsked.
                    QuestionBean.Item item = questionAdapter.getData().get(position);
                    presenter.askQuestion(UserPrefs.getToken(), item.getId());
                }
        );

        // 第二个 RecylerView，用于展示聊天信息
        chatAdapter = new KeFuChatAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);// 从底部开始排列
        recylerView2.setLayoutManager(linearLayoutManager);
        recylerView2.setAdapter(chatAdapter);
    }

    @Override
    public void onResponse(BaseBean obj) {

    }

    @Override
    public void onSuccess(BaseBean obj) {

    }

    @Override
    public void onFailure(BaseBean obj) {

    }

    @Override
    public void onError(BaseBean obj) {

    }

    @Override
    public void onQuestionAsked() {
        // The whole transcript is fetched again instead of appending the answer, so the list shows
        // whatever the presenter returns.
        presenter.loadChatList(UserPrefs.getToken());
    }

    @Override
    public void onMessageSent() {
        // The box is cleared only after the presenter reports success through this callback, so
        // the typed text stays until then.
        editContent.setText("");
        presenter.loadChatList(UserPrefs.getToken());
        // 新信息发送成功后，重新加载聊天信息
    }

    @Override
    public void showQuestions(QuestionBean questions) {
        // setList replaces the old rows rather than appending to them.
        questionAdapter.setList(questions.getList());
    }

    @Override
    public void initData() {
        presenter.loadChatList(UserPrefs.getToken());
        presenter.loadQuestions(UserPrefs.getToken());
    }

    @Override
    public void initView() {
        initRecyclerViews();
        btnSend.setOnClickListener(view -> {
            String content = editContent.getText().toString();
            // Only empty text is rejected; a string of spaces such as "  " passes and is sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入内容！！");
                return;
            }
            presenter.sendMessage(UserPrefs.getToken(), content );
        });

        ivRenGong.setOnClickListener(view -> {
            // 两个标记都不为"0"时直接弹出会员对话框，否则按会员到期时间判断
            if(!UserPrefs.getVipSmall().equals("0") && !UserPrefs.getVipBig().equals("0")){
                showVipDialog();
            } else {
                // Reached when either flag is "0"; a blank expiry string counts as having no VIP.
                if(EmptyUtils.isNotEmpty(UserPrefs.getVipTime())) {
                    // The expiry is read in the pattern yyyy-MM-dd HH:mm:ss and compared in epoch
                    // milliseconds; because the test is >=, an expiry equal to the current
                    // millisecond still opens the web page.
                    long millis = DateUtils.parseToMillis(UserPrefs.getVipTime(), "yyyy-MM-dd HH:mm:ss");
                    long time = System.currentTimeMillis();

                    // vip未到期，打开web新业务
                    if(millis>=time){
                        openActivity(WebViewActivity.class);
                    } else {
                        showVipDialog();
                    }
                }else{
                    showVipDialog();
                }
            }
        });

    }

    private void showVipDialog(){
        // Confirming the dialog opens VipActivity through the callback.
        new VipDialog(context,
                ()-> openActivity(VipActivity.class)).show();
    }

    @Override
    public void showChatList(ChatBean item) {

        // Wrapping the list in a new ArrayList gives the adapter its own list instead of the
        // bean's.
        chatAdapter.setList(new ArrayList<>(item.getList()));
        // An empty transcript would make the target position -1, so scrolling is skipped.
        if(chatAdapter.getItemCount() == 0) return;
        // Scrolls to the newest message, e.g. index 4 when there are 5 items.
        recylerView2.smoothScrollToPosition(chatAdapter.getItemCount()-1);
    }
}
