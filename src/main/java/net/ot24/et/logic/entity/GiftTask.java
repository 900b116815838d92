/*
 * Holds a gift task's text fields and status as strings set by callers; nothing here parses or
 * checks the status.
 */
package net.ot24.et.logic.entity;

/** A gift task: what to do, the gift it gives and its status ("0", "1", "2"). */
public class GiftTask {

    /**
     * There is no setter for id, so code that goes only through these methods gets null from
     * getId.
     */
    private String id;
    private String title;
    private String gift;
    private String status;
    private String content;
    private String description;
    /**
     * An int, zero until set. Like content and description, it has a setter but no getter here.
     */
    private int clientStatus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setClientStatus(int clientStatus) {
        this.clientStatus = clientStatus;
    }
}
