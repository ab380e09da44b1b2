/*
 * Receives either the list of LocateBean from a history request or the failing BaseBean.
 */
package app.location.view;

import com.example.locationphone.bean.LocateBean;
import com.example.locationphone.mvp.BaseBean;

import java.util.List;

public interface LocateView {

    void showError(BaseBean baseBean);

    void showLocates(List<LocateBean> dataDTOList);
}
