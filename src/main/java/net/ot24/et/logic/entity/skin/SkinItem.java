/*
 * Describes one shop item that can be filled in two ways. The seven-argument constructor serves
 * the mall list and sets only name, author, version, description, url, md5 and size. The
 * no-argument constructor plus setters serves the mall detail, which sets name, description and
 * the eight later fields. A field that one path never sets stays null, so which getters are useful
 * depends on how the object was built. The class is Serializable, so either form can be passed
 * whole.
 */
package net.ot24.et.logic.entity.skin;

import java.io.Serializable;

/** A shop item, from the mall list (constructor) or the mall detail (setters). */
public class SkinItem implements Serializable {

    // The mall list fills the constructor slots by position: name = id, author = img, version =
    // name, description = price, url = info, md5 = mark, size = userinfo. The mall detail fills:
    // name = id, thumbUrl = name, iconUrl = img, fileName = endtime, description = price, hash =
    // detail, previewUrl = title, zipUrl = info, authorName = canbuy, createTime = button.
    private String name;
    /**
     * author, version, url, md5 and size have no setters, so only the list constructor ever fills
     * them, and an item built from the detail reply returns null for all five.
     */
    private String author;
    private String version;
    private String description;
    private String url;
    private String md5;
    private String size;
    private String thumbUrl;
    private String iconUrl;
    private String fileName;
    private String hash;
    private String previewUrl;
    private String zipUrl;
    private String authorName;
    private String createTime;

    /**
     * Used by the detail path: every field starts null until its setter runs.
     */
    public SkinItem() {
    }

    /**
     * Takes the values in the list reply's order, so the parameter names do not describe their
     * contents; swapping two arguments silently moves data between slots.
     */
    public SkinItem(String name, String author, String version, String description, String url,
            String md5, String size) {
        this.name = name;
        this.author = author;
        this.version = version;
        this.description = description;
        this.url = url;
        this.md5 = md5;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getSize() {
        return size;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
