// Stand-in for RefreshFooter (com.scwang.smart.refresh.layout.api): the view shown below the content while loading more.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    boolean setNoMoreData(boolean noMoreData);
}
