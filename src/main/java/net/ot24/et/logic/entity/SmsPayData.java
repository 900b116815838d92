/*
 * Only condition and action can be read. id and type have no accessors here, and nothing here sets
 * any field.
 */
package net.ot24.et.logic.entity;

/** An SMS payment option, kept in the entity store: its type, condition and action. */
public class SmsPayData {

    private String id;
    private String type;
    private String condition;
    private String action;

    public String getCondition() {
        return condition;
    }

    public String getAction() {
        return action;
    }
}
