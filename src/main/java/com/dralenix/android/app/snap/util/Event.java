package com.dralenix.android.app.snap.util;

/**
 * A LiveData value that is handled once: an observer that comes back (after a rotation, say) does
 * not act on it again.
 */
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns the content the first time and null after that.
     */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
