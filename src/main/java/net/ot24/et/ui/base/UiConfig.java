/*
 * A process-wide counter that screens compare against to tell whether the skin changed since they
 * were built.
 */
package net.ot24.et.ui.base;

/**
 * The version of the screens' look; it changes when another skin is applied, and screens made
 * before that build themselves again.
 */
public final class UiConfig {

    private static final UiConfig instance = new UiConfig();

    /**
     * Starts at 0 in each process and is never saved.
     */
    private int version;

    private UiConfig() {
    }

    public static UiConfig getInstance() {
        return instance;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Package-private, so only code in ui.base, such as SkinManager.applySkin, can bump it.
     */
    void nextVersion() {
        version++;
    }
}
