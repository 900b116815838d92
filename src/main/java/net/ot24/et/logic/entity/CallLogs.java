/*
 * Groups call-log records under one number and name, all set through setters.
 */
package net.ot24.et.logic.entity;

import java.util.List;

/** The call-log records of one number, newest first. */
public class CallLogs {

    private String phone;
    private String name;
    private List<CallItem> phoneList;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** The name the call log keeps for the number, or null. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CallItem> getPhoneList() {
        return phoneList;
    }

    /**
     * The list is stored as given, not copied, and getPhoneList hands back the same object, so
     * edits through either side show in both. It is null until set.
     */
    public void setPhoneList(List<CallItem> phoneList) {
        this.phoneList = phoneList;
    }
}
