/*
 * Runs the service chat screen: each method fires one KeFuModel request and forwards the result to
 * a KeFuView callback. Only loadQuestions and loadChatList deliver data. Asking and sending report
 * success with no payload.
 */
package app.location.core.ui.kefu;

import com.example.locationphone.mvp.BaseBean;
import com.example.locationphone.mvp.MvpActivity;

import app.mvp.BasePresenter;
import app.mvp.RxHelper;

/**
 * Service chat. Errors of every request go to onError.
 */
public class KeFuPresenter extends BasePresenter<KeFuView> {

    public KeFuView view;
    public KeFuModel model;

    /**
     * The model is built on the activity, so its requests follow ApiModel's activity path.
     */
    public KeFuPresenter(KeFuView view, MvpActivity activity) {
        this.view = view;
        model = new KeFuModel(activity);
    }

    public void loadQuestions(String token) {
        model.loadQuestions(token, new RxHelper.RxCallback<QuestionBean>() {
            @Override
            public void onSuccess(BaseBean<QuestionBean> baseBean) {
                view.showQuestions(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onError(baseBean);
            }
        });
    }

    /**
     * onQuestionAsked carries nothing from the reply, so the asked question shows up only after
     * loadChatList fetches the log again.
     */
    public void askQuestion(String token, int id) {
        model.askQuestion(token, id, new RxHelper.RxCallback<Object>() {
            @Override
            public void onSuccess(BaseBean<Object> baseBean) {
                view.onQuestionAsked();
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onError(baseBean);
            }
        });
    }

    /**
     * The whole log is handed over each time; there is no paging or merging here.
     */
    public void loadChatList(String token) {
        model.loadChatList(token, new RxHelper.RxCallback<ChatBean>() {
            @Override
            public void onSuccess(BaseBean<ChatBean> baseBean) {
                view.showChatList(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onError(baseBean);
            }
        });
    }

    /**
     * As with askQuestion, onMessageSent carries no data, and the sent text appears only through a
     * later loadChatList.
     */
    public void sendMessage(String token, String text) {
        model.sendMessage(token, text, new RxHelper.RxCallback<Object>() {
            @Override
            public void onSuccess(BaseBean<Object> baseBean) {
                view.onMessageSent();
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onError(baseBean);
            }
        });
    }
}
