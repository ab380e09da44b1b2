/*
 * Maps each service chat action to one ApiService call sent through ApiModel.request, which routes
 * the reply to the given callback.
 */
package app.location.core.ui.kefu;

import com.example.locationphone.mvp.MvpActivity;

import app.mvp.ApiModel;

/**
 * Service chat requests: the question list, asking one, the chat log and sending a message.
 */
public class KeFuModel extends ApiModel {

    /**
     * Bound to an activity, so ApiModel.request subscribes through it rather than through a
     * fragment.
     */
    public KeFuModel(MvpActivity activity) {
        super(activity);
    }

    public void loadQuestions(String token, RxCallback<QuestionBean> callback) {
        request(api().getQuestions(token), callback);
    }

    /**
     * id must come from the loaded QuestionBean list.
     */
    public void askQuestion(String token, int id, RxCallback<Object> callback) {
        request(api().askQuestion(token, id), callback);
    }

    public void loadChatList(String token, RxCallback<ChatBean> callback) {
        request(api().getChatList(token), callback);
    }

    public void sendMessage(String token, String content, RxCallback<Object> callback) {
        request(api().sendMessage(token, content), callback);
    }
}
