/*
 * A plain holder filled only through setters, so every field is null until it is set. The two
 * lists are stored and returned as the very objects passed in, so a caller's later changes show
 * through. skins and hotSkins are independent lists of Skin, and nothing here relates them or
 * removes duplicates.
 */
package net.ot24.et.logic.entity.skin;

import java.io.Serializable;
import java.util.List;

/** The skin list: the VIP level (id), the two tab labels (name, title) and their skins. */
public class SkinGroup implements Serializable {

    private String id;
    private String name;
    private String title;
    private List<Skin> skins;
    private List<Skin> hotSkins;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Skin> getSkins() {
        return skins;
    }

    public void setSkins(List<Skin> skins) {
        this.skins = skins;
    }

    public List<Skin> getHotSkins() {
        return hotSkins;
    }

    public void setHotSkins(List<Skin> hotSkins) {
        this.hotSkins = hotSkins;
    }
}
