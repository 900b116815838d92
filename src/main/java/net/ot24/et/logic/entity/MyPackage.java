/*
 * Plain holder for one package's fields, all text except active, set one by one through setters.
 * Nothing here parses balances or dates, so callers get back exactly the strings they stored.
 */
package net.ot24.et.logic.entity;

/** One call package of the user: its id, name, balances, end date and renew link. */
public class MyPackage {

    private String comboId;
    private String comName;
    private String comBalance;
    /**
     * rtnBalance, imgUrl and pmoney have setters but no getters here.
     */
    private String rtnBalance;
    private String mbalance;
    private String enddate;
    private String info;
    private String imgUrl;
    private String pmoney;
    /**
     * renew and action are returned as stored, and are null when never set.
     */
    private String renew;
    private String action;
    /**
     * False until setActive(true) is called.
     */
    private boolean active;

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getComBalance() {
        return comBalance;
    }

    public void setComBalance(String comBalance) {
        this.comBalance = comBalance;
    }

    public void setRtnBalance(String rtnBalance) {
        this.rtnBalance = rtnBalance;
    }

    public String getMbalance() {
        return mbalance;
    }

    public void setMbalance(String mbalance) {
        this.mbalance = mbalance;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPmoney(String pmoney) {
        this.pmoney = pmoney;
    }

    public String getRenew() {
        return renew;
    }

    public void setRenew(String renew) {
        this.renew = renew;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
