/*
 * Gives statistics agents the context they were built with, for subclasses that report through it.
 */
package net.ot24.et.logic.stat;

import android.content.Context;

import net.ot24.et.define.StatisticsAgent;

/** Base of the app's statistics agent; keeps the context it was made with. */
public abstract class BaseStatisticsAgent implements StatisticsAgent {

    /**
     * Set once in the constructor; subclasses can use it but cannot replace it.
     */
    protected final Context context;

    public BaseStatisticsAgent(Context context) {
        this.context = context;
    }
}
