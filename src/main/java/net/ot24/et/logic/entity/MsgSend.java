/*
 * Carries the sender, receiver, title and text of an outgoing message. All four are set once by
 * the constructor and there are no setters, so an instance keeps the values it was made with.
 */
package net.ot24.et.logic.entity;

/** A message that the user sends to the message centre. */
public class MsgSend {

    private String from;
    private String to;
    private String title;
    private String msg;

    public MsgSend(String from, String to, String title, String msg) {
        this.from = from;
        this.to = to;
        this.title = title;
        this.msg = msg;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
