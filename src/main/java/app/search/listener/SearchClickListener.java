/*
 * Forwards any click to the callback's onPurchaseNoticeClick and ignores which View was clicked.
 * The callback is fixed at construction and cannot be replaced.
 */
package app.search.listener;

import android.view.View;

import com.example.locationphone.ui.home.fragment.SearchFragment;

public class SearchClickListener implements View.OnClickListener {

    public final SearchFragment.PurchaseNoticeCallback target;

    public SearchClickListener(SearchFragment.PurchaseNoticeCallback target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onPurchaseNoticeClick();
    }
}
