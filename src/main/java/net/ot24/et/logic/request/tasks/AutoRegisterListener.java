/*
 * Is told when automatic registration stops, either with an account or with no ways left.
 */
package net.ot24.et.logic.request.tasks;

/** Hears the end of an automatic registration. */
public interface AutoRegisterListener {
    void onComplete();
}
