/*
 * Callbacks the service chat screen implements for KeFuPresenter.
 */
package app.location.core.ui.kefu;

import com.example.locationphone.mvp.BaseBean;

public interface KeFuView {
    void onResponse(BaseBean obj);

    void onSuccess(BaseBean obj);

    void onFailure(BaseBean obj);

    /**
     * The one error path that KeFuPresenter uses for all four requests.
     */
    void onError(BaseBean obj);

    void onQuestionAsked();

    void onMessageSent();

    void showQuestions(QuestionBean questions);

    void showChatList(ChatBean item);
}
