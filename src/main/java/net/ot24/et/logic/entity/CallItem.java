/*
 * Plain holder for one row of the device call log, filled through setters and grouped per number
 * by CallLogs. It shares its simple name with the live-call CallItem in the model package, so the
 * import decides which one a file uses.
 */
package net.ot24.et.logic.entity;

/** A call-log record: its id, when it was, its type and how long the call lasted, in seconds. */
public class CallItem {

    private long id;
    private long date;
    private int type;
    private long duration;

    /** The record's _ID in the call log. */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** Milliseconds since 1970. */
    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /** The call log's TYPE: incoming, outgoing or missed. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
