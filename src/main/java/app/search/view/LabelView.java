/*
 * Display callbacks for search types, label lists and single labels, each with its own error
 * method taking the failing BaseBean. The boolean flags on showLabelList and showLabel are passed
 * through by the caller and not interpreted here.
 */
package app.search.view;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.SearchTypesBean;
import com.example.locationphone.mvp.BaseBean;

import java.util.List;

public interface LabelView {
    void showSearchTypes(List<SearchTypesBean> data);

    void showTypesError(BaseBean baseBean);

    void showLabelList(List<LabelBean> data, boolean refresh);

    void showLabelError(BaseBean baseBean);

    void showLabels(List<LabelBean> data);

    void showDefaultLabelError(BaseBean baseBean);

    void showListError(BaseBean baseBean);

    void showLabel(LabelBean data, boolean finish);
}
