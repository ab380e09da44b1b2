/*
 * Adds no requests and only passes the activity up to RxHelper.
 */
package app.search.model;

import com.example.locationphone.mvp.MvpActivity;

import app.mvp.RxHelper;

public class DefaultModel extends RxHelper {
    public DefaultModel(MvpActivity activity) {
        super(activity);
    }

}
