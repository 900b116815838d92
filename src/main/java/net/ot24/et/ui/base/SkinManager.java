/*
 * Holds the skin in use: its folder and the entries from skin.properties. The first getInstance
 * loads the folder stored in AppConfig. applySkin reloads, stores the new folder and bumps
 * UiConfig's version. getColor and getDrawable answer from the loaded entries and fall back to the
 * default look when nothing is loaded.
 */
package net.ot24.et.ui.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import net.ot24.et.logic.db.AppConfig;

/**
 * The skin the screens wear: the default look, or a skin pack unpacked into a folder. The folder
 * holds skin.properties (name, color as #rrggbb, and image entries such as background=bg.png and
 * icon=icon.png) beside the images it names. Applying a skin changes the UiConfig version, so
 * screens made before build themselves again and read the skin here.
 */
public final class SkinManager {

    private static final String PROPERTIES = "skin.properties";

    private static SkinManager instance;

    private File skinDir;
    private Properties properties = new Properties();

    private SkinManager() {
    }

    /**
     * Created lazily on first use. A stored folder path of length zero loads the default look.
     */
    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
            String dir = AppConfig.getSkinDir();
            instance.load(dir.length() == 0 ? null : new File(dir));
        }
        return instance;
    }

    /** Wears the skin pack unpacked in the folder; null goes back to the default look. */
    public void applySkin(File dir) {
        // Loading first means a folder that is not a directory is saved as the default look.
        load(dir);
        // Stored so that the next process start loads the same skin in getInstance.
        AppConfig.setSkinDir(skinDir == null ? "" : skinDir.getAbsolutePath());
        // Bumped only after loading, so screens that rebuild read the new skin.
        UiConfig.getInstance().nextVersion();
    }

    /** The folder of the skin worn, or null for the default look. */
    public File getSkinDir() {
        return skinDir;
    }

    /** The skin's colour, or defaultColor for the default look or a skin without one. */
    public int getColor(int defaultColor) {
        String color = properties.getProperty("color");
        if (color != null) {
            try {
                // Color.parseColor also accepts #aarrggbb and some colour names. Anything it
                // rejects falls back to defaultColor.
                return Color.parseColor(color.trim());
            } catch (IllegalArgumentException e) {
                // not a colour: the default stays
            }
        }
        return defaultColor;
    }

    /**
     * The skin's image that this entry of skin.properties names (e.g. "background", "icon"), or
     * null for the default look or when the skin has none.
     */
    public Drawable getDrawable(String entry) {
        String name = properties.getProperty(entry);
        if (skinDir == null || name == null) {
            return null;
        }
        File file = new File(skinDir, name.trim());
        try {
            // The name must resolve to a regular file inside the skin folder. Example: with the
            // folder /s, "bg.png" gives /s/bg.png, which is accepted, while "../bg.png" gives
            // /bg.png, which returns null.
            if (!file.getCanonicalPath().startsWith(skinDir.getCanonicalPath() + File.separator)
                    || !file.isFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        // Returns null when the file cannot be decoded as an image.
        return Drawable.createFromPath(file.getAbsolutePath());
    }

    /** Reads the skin pack in the folder; a missing folder means the default look. */
    private void load(File dir) {
        // Resets first, so a missing folder leaves the default look and nothing is kept from an
        // earlier skin.
        skinDir = null;
        properties = new Properties();
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // The folder counts as a skin even without skin.properties, but then every entry is null.
        skinDir = dir;
        File file = new File(dir, PROPERTIES);
        if (file.isFile()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    // Reads through a UTF-8 reader, because Properties.load on a raw stream would
                    // read ISO-8859-1.
                    properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // A read error drops any partly read entries; skinDir stays set, but no entries
                // remain.
                properties = new Properties();
            }
        }
    }
}
