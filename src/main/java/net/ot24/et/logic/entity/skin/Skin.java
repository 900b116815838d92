/*
 * Carries one skin-list entry as eight text slots, set once by the constructor, plus a download
 * state that can change. The slots are filled by position, so the getter names do not match what
 * they return: getName gives the download value, and getMd5 and getSkinType both give the type.
 * getFileName and getFile turn that download value into a stable local directory. The class is
 * Serializable, so the download state travels with the object.
 */
package net.ot24.et.logic.entity.skin;

import android.content.Context;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** A skin of the skin list: its images, download URL, type and download state. */
public class Skin implements Serializable {

    // The theme reply fills the slots by position: id = img, name = download, author = tlmark,
    // version = brmark, url = name, md5 = type, previewUrl = needvip, description = download0.
    private String id;
    private String name;
    private String author;
    private String version;
    private String url;
    private String md5;
    private String previewUrl;
    private String description;
    // -1 not downloaded (or failed), 0-99 progress, 100 done.
    private int downloadState = -1;

    public Skin(String id, String name, String author, String version, String url, String md5,
            String previewUrl, String description) {
        this.id = id;
        this.name = name;
        this.author = author;
        this.version = version;
        this.url = url;
        this.md5 = md5;
        this.previewUrl = previewUrl;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    /** The skin's type ("1" picture, "2" theme pack, "3" default theme): the md5 slot. */
    public String getSkinType() {
        return md5;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getDescription() {
        return description;
    }

    /** A file name taken from the download URL; it holds no "/" and no "..". */
    public String getFileName() {
        // nameUUIDFromBytes hashes the UTF-8 bytes of the name slot into a name-based UUID string,
        // so the same download value always maps to the same directory name. A null name slot
        // throws NullPointerException.
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The skin's unpacked directory: files/skin/<fileName>. */
    public File getFile(Context context) {
        // getFileStreamPath("skin") points at the skin folder in the app's private files area.
        // Neither this call nor new File creates anything, so a caller that unpacks here must
        // create the directories first.
        return new File(context.getFileStreamPath("skin"), getFileName());
    }

    public int getDownloadState() {
        return downloadState;
    }

    /**
     * No range is checked, so any int is stored as given.
     */
    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }
}
