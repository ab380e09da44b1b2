// Stand-in for MaterialHeader (com.scwang.smart.refresh.header): a spinning progress circle shown while refreshing.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class MaterialHeader extends ProgressBar implements RefreshHeader {
    public MaterialHeader(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
