/*
 * Receives search results as LocationBean and LabelBean lists, and showError and showLabelError
 * each receive a failing BaseBean.
 */
package app.search.view;

import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.LocationBean;
import com.example.locationphone.mvp.BaseBean;

import java.util.List;

public interface SearchResultView {
    void showError(BaseBean baseBean);

    void showLocations(List<LocationBean> data);

    void showLabels(List<LabelBean> data);

    void showLabelError(BaseBean baseBean);
}
