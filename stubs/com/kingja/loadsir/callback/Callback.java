// Stand-in for Callback (LoadSir, com.kingja.loadsir.callback): one state page (empty, error, timeout...) from its layout.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {
    public abstract int onCreateView();

    /** A click on the shown page calls this; true means the click was handled here. */
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
