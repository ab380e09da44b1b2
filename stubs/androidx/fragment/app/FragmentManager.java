// Stand-in for androidx.fragment.app.FragmentManager: only the members this app calls. Runs each committed
// transaction at once and moves the added fragments along with the host activity's state.
package androidx.fragment.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity host;
    final List<Fragment> added = new ArrayList<>();
    int hostState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        // Scans from the first added, so with a repeated tag the oldest wins; androidx checks the
        // most recently added first, then active fragments that are not added.
        for (Fragment f : added) {
            if (tag != null && tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    void add(int containerId, Fragment f, String tag) {
        f.mContainerId = containerId;
        f.mTag = tag;
        f.mAdded = true;
        added.add(f);
        moveToState(f, hostState);
    }

    void replace(int containerId, Fragment f, String tag) {
        for (Fragment old : getFragments()) {
            if (old.mContainerId == containerId && old != f) {
                remove(old);
            }
        }
        if (!added.contains(f)) {
            add(containerId, f, tag);
        }
    }

    void remove(Fragment f) {
        added.remove(f);
        f.mAdded = false;
        moveToState(f, Fragment.INITIALIZING);
    }

    void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden != hidden) {
            f.mHidden = hidden;
            if (f.mView != null) {
                f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
            f.onHiddenChanged(hidden);
        }
    }

    void dispatch(int state) {
        hostState = state;
        for (Fragment f : getFragments()) {
            moveToState(f, state);
        }
    }

    private void moveToState(Fragment f, int target) {
        if (f.mState < Fragment.CREATED && target >= Fragment.CREATED) {
            f.mHost = host;
            f.onAttach((Context) host);
            f.onCreate(null);
            // A container id with no view leaves the fragment's view unattached here; androidx
            // throws IllegalArgumentException instead.
            ViewGroup container = f.mContainerId != 0 ? host.findViewById(f.mContainerId) : null;
            f.mView = f.onCreateView(f.getLayoutInflater(), container, null);
            if (f.mView != null) {
                if (container != null) {
                    container.addView(f.mView);
                }
                if (f.mHidden) {
                    f.mView.setVisibility(View.GONE);
                }
                f.onViewCreated(f.mView, null);
            }
            f.mState = Fragment.CREATED;
        }
        if (f.mState < Fragment.ACTIVITY_CREATED && target >= Fragment.ACTIVITY_CREATED) {
            f.onActivityCreated(null);
            f.mState = Fragment.ACTIVITY_CREATED;
        }
        if (f.mState < Fragment.STARTED && target >= Fragment.STARTED) {
            f.onStart();
            f.mState = Fragment.STARTED;
        }
        if (f.mState < Fragment.RESUMED && target >= Fragment.RESUMED) {
            f.onResume();
            f.mState = Fragment.RESUMED;
        }
        if (f.mState > Fragment.STARTED && target <= Fragment.STARTED) {
            f.onPause();
            f.mState = Fragment.STARTED;
        }
        if (f.mState > Fragment.ACTIVITY_CREATED && target <= Fragment.ACTIVITY_CREATED) {
            f.onStop();
            f.mState = Fragment.ACTIVITY_CREATED;
        }
        if (f.mState > Fragment.INITIALIZING && target == Fragment.INITIALIZING) {
            if (f.mView != null) {
                f.onDestroyView();
                if (f.mView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                }
                f.mView = null;
            }
            f.onDestroy();
            f.onDetach();
            f.mHost = null;
            f.mState = Fragment.INITIALIZING;
        }
    }
}
