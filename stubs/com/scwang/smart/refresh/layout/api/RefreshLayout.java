// Stand-in for RefreshLayout (com.scwang.smart.refresh.layout.api): the members SmartRefreshLayout's callers use.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    boolean autoRefresh();

    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
