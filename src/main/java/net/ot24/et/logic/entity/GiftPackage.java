/*
 * Holds the gift packages and the hint as set by callers. Both are null until set, and the array
 * is stored and returned as the same object, not copied.
 */
package net.ot24.et.logic.entity;

/** The user's gift packages and the hint shown above them. */
public class GiftPackage {

    private BasePackage[] giftPackage;
    private String giftHint;

    public BasePackage[] getGiftPackage() {
        return giftPackage;
    }

    public void setGiftPackage(BasePackage[] giftPackage) {
        this.giftPackage = giftPackage;
    }

    public String getGiftHint() {
        return giftHint;
    }

    public void setGiftHint(String giftHint) {
        this.giftHint = giftHint;
    }

    /** One gift package: valid ("true"), name and end date. */
    public static class BasePackage {

        /**
         * These fields hold whatever text the setters get; nothing here checks or parses them.
         * Being a static nested class, BasePackage can be made without a GiftPackage.
         */
        private String v;
        private String s;
        private String e;

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }

        public String getE() {
            return e;
        }

        public void setE(String e) {
            this.e = e;
        }
    }
}
