/*
 * Receives either the DataDTO list nested in a WxPhoneLocationBean page or the failing BaseBean
 * from a request.
 */
package app.location.view;

import com.example.locationphone.bean.WxPhoneLocationBean;
import com.example.locationphone.mvp.BaseBean;

import java.util.List;

public interface WxPhoneLocationView {
    void showError(BaseBean baseBean);

    void showWxPhoneLocations(List<WxPhoneLocationBean.DataDTO> dataDTOList);
}
