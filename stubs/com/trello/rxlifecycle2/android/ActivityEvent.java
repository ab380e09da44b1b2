// Stand-in for RxLifecycle's ActivityEvent (com.trello.rxlifecycle2.android): only the members this app calls.
package com.trello.rxlifecycle2.android;

public enum ActivityEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
