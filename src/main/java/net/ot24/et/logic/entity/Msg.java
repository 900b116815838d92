/*
 * Stores one message-centre message, built with the full constructor. That constructor copies the
 * id into msgid and maps from and to onto sender and receiver. Getters and a few setters then read
 * or change single fields, while uid is set separately by setUid.
 */
package net.ot24.et.logic.entity;

/** A message of the message centre, kept in the entity store under its id. */
public class Msg {

    private String id;
    private String msgid;
    private String uid;
    private String head;
    private String body;
    private String type;
    private String whentime;
    private String nota;
    private String read;
    // "from" and "to" are SQL keywords, so the sender and receiver columns have other names.
    private String sender;
    private String receiver;

    /**
     * The no-argument constructor is private, so outside code builds a Msg only with the full one.
     */
    private Msg() {
    }

    public Msg(String id, String head, String body, String type, String time, String nota,
            String read, String from, String to) {
        this.id = id;
        // A message of the log has one server id, which also marks it as read.
        this.msgid = id;
        this.head = head;
        this.body = body;
        this.type = type;
        this.whentime = time;
        this.nota = nota;
        this.read = read;
        this.sender = from;
        this.receiver = to;
    }

    public String getId() {
        return id;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getHead() {
        return head;
    }

    /**
     * Returns whentime, which holds the time passed to the constructor.
     */
    public String getTime() {
        return whentime;
    }

    /** "0" while the message is unread, "1" once read. */
    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    /** The account whose message this is. */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * getFrom and setFrom go through the sender field; the receiver has no accessor here.
     */
    public String getFrom() {
        return sender;
    }

    public void setFrom(String from) {
        this.sender = from;
    }
}
