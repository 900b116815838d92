/*
 * Collects the shop's home reply into one holder filled through plain setters, so every field
 * starts null. The holder keeps no link between a section's list and its title: a caller pairs
 * items with summary, hotItems with sort and newItems with icon by itself. Lists are stored and
 * returned as the very objects given, so later changes by the filler show through to readers.
 * Because the slots are filled by position, a getter's name says nothing about its content, and
 * the mapping comment is the only guide.
 */
package net.ot24.et.logic.entity.skin;

import java.io.Serializable;
import java.util.List;

/** The shop's home data: balance, banner, three item sections and the service contacts. */
public class SkinPack implements Serializable {

    // The mall list reply fills the slots by position: id = balance, title = toplink, name =
    // toptext, cover = adimg, detail = adlink, items/summary = section A body/title, hotItems/sort
    // = B, newItems/icon = C, tag = qq, remark = tel, color = email, ext = wechat.

    private String id;
    private String title;
    private String name;
    private String cover;
    private String detail;
    private List<SkinItem> items;
    private String summary;
    private List<SkinItem> hotItems;
    private String sort;
    private List<SkinItem> newItems;
    private String icon;
    private String tag;
    private String remark;
    private String color;
    private String ext;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * A section the reply lacked stays null rather than empty, so a loop over this list must check
     * for null first.
     */
    public List<SkinItem> getItems() {
        return items;
    }

    public void setItems(List<SkinItem> items) {
        this.items = items;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<SkinItem> getHotItems() {
        return hotItems;
    }

    /**
     * Replaces the whole list by reference; nothing merges it with a list stored before.
     */
    public void setHotItems(List<SkinItem> hotItems) {
        this.hotItems = hotItems;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<SkinItem> getNewItems() {
        return newItems;
    }

    public void setNewItems(List<SkinItem> newItems) {
        this.newItems = newItems;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
