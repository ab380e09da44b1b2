// Stand-in for RxLifecycle's FragmentEvent (com.trello.rxlifecycle2.android): only the members this app calls.
package com.trello.rxlifecycle2.android;

public enum FragmentEvent {
    ATTACH, CREATE_VIEW, RESUME, PAUSE, DESTROY_VIEW, DESTROY
}
