/*
 * Every callback method is empty by default, so an implementer overrides only the events it needs.
 */
package net.ot24.et.callback;

/**
 * Hears a request: it starts, fails with a code, title and message, is cancelled, and always
 * finishes. The typed callbacks add the request's own result.
 */
public interface BaseCallback {

    default void onStart() {
    }

    default void onError(String code, String title, String message) {
    }

    default void onCancel() {
    }

    default void onFinish() {
    }
}
