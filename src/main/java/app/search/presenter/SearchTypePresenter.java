/*
 * Feeds the search tab: loadSearchTypes and loadNotice each run one LabelTypeModel request and
 * report to LabelView, with separate error callbacks.
 */
package app.search.presenter;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.SearchTypesBean;
import com.example.locationphone.mvp.BaseBean;

import app.mvp.BasePresenter;
import app.mvp.MvpFragment;
import app.mvp.RxHelper;
import app.search.model.LabelTypeModel;
import app.search.view.LabelView;

import java.util.List;

/**
 * The search tab: its search types and its notice (plat type 5).
 */
public class SearchTypePresenter extends BasePresenter<LabelView> {

    public LabelView view;
    public LabelTypeModel model;

    /**
     * Only the view is kept, and the fragment goes to the model.
     */
    public SearchTypePresenter(LabelView view, MvpFragment fragment) {
        this.view = view;
        model = new LabelTypeModel(fragment);
    }

    public void loadSearchTypes() {
        model.loadSearchTypes(new RxHelper.RxCallback<List<SearchTypesBean>>() {
            @Override
            public void onSuccess(BaseBean<List<SearchTypesBean>> baseBean) {
                view.showSearchTypes(baseBean.getData());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // Type-list failures use showTypesError, so the view can tell them apart from
                // notice failures.
                view.showTypesError(baseBean);
            }
        });
    }

    public void loadNotice() {
        // No type is passed here; the model's loadLabelByType supplies it.
        model.loadLabelByType(new RxHelper.RxCallback<LabelBean>() {
            @Override
            public void onSuccess(BaseBean<LabelBean> baseBean) {
                // The flag is always true on this path.
                view.showLabel(baseBean.getData(), true);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showLabelError(baseBean);
            }
        });
    }
}
