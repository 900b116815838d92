/*
 * Mutable holder for one called number. The constructor fixes the number and name, while
 * CallManager moves state and status through wait and err as the request goes out and answers come
 * back.
 */
package net.ot24.et.logic.call.model;

/** A leg of a live call: the dialled number and name, and what the server made of it. */
public class CallItem {

    private String number;
    private String name;
    private String callNum;
    /**
     * Null until CallManager first sends the call.
     */
    private CallState state;
    private String status;
    /**
     * Zero until setRate is called.
     */
    private double rate;

    public CallItem(String number, String name) {
        this.number = number;
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public void setCallNum(String callNum) {
        this.callNum = callNum;
    }

    public CallState getState() {
        return state;
    }

    public void setState(CallState state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
