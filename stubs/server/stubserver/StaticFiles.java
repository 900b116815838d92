// Stand-in for the app's own server (and the app wall's): the files its replies point at, made in
// memory. GET /files/img/<rrggbb>.png is a small solid-colour PNG (shop, theme, wall images);
// GET /files/skin/<themeId>.zip is a skin pack (skin.properties naming a colour, bg.png, icon.png);
// GET /files/apk/<pack>.apk is a placeholder download for a wall app (a small zip, not an app);
// GET /files/charge.html is the web charge page; /files/vip.html and /files/package_shop.html the
// VIP privileges and the package shop; the other pages that the app opens (PAGES) are plain pages.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class StaticFiles {
    private final State state;
    private final Map<String, byte[]> cache = new HashMap<>();

    /** Plain pages by path: title, text. */
    static final Map<String, String[]> PAGES = Map.of(
            "charge_advisory.html", new String[] {"资费咨询", "拨打国内电话每分钟0.10元起，套餐内通话按套餐分钟计。"},
            "lottery.html", new String[] {"幸运抽奖", "每天登录可免费抽奖一次，奖品为通话分钟。"},
            "call12306.html", new String[] {"12306订票", "拨打12306订票电话，按普通国内通话计费。"},
            "site.html", new String[] {"官方网站", "网络电话：充值、套餐、客服，尽在应用内。"},
            "apps/game.html", new String[] {"游戏中心", "暂无推荐游戏。"},
            "apps/read.html", new String[] {"掌上阅读", "暂无推荐读物。"},
            "apps/ps.html", new String[] {"图片美化", "暂无推荐应用。"},
            "apps/stars.html", new String[] {"星座运势", "今日运势：诸事皆宜。"},
            "apps/buy.html", new String[] {"团购", "暂无团购活动。"});

    StaticFiles(State state) { this.state = state; }

    static String type(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".zip") ? "application/zip"
                : path.endsWith(".html") ? "text/html; charset=utf-8"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    /** The file's bytes, or null when there is no such file. */
    byte[] get(String path) throws IOException {
        byte[] b = cache.get(path);
        if (b != null) return b;
        if (path.matches("img/[0-9a-fA-F]{6}\\.png")) {
            b = png(path.substring(4, 10), 48);
        } else if (path.matches("skin/[\\w-]+\\.zip")) {
            String id = path.substring(5, path.length() - 4);
            State.Theme theme = null;
            for (State.Theme t : state.themes) if (t.id.equals(id) && "2".equals(t.type)) theme = t;
            if (theme == null) return null;
            b = zip("skin.properties", ("name=" + theme.name + "\ncolor=#" + theme.colour
                    + "\nbackground=bg.png\nicon=icon.png\n").getBytes(StandardCharsets.UTF_8),
                    "bg.png", png(theme.colour, 96), "icon.png", png(theme.colour, 24));
        } else if (path.equals("vip.html")) {
            // The VIP privileges page (company_wap_url): the levels and their monthly prices.
            StringBuilder t = new StringBuilder("<h3>VIP特权</h3>");
            for (int g = 1; g <= 3; g++) {
                t.append("<p>VIP").append(g).append("：可设置").append(g).append("个亲情号码，")
                        .append(State.money(AccountDataApi.VIP_MONTH[g])).append("元/月</p>");
            }
            b = page("VIP特权", t.toString());
        } else if (path.equals("package_shop.html")) {
            // The package shop (config_shopPackageUrl): the shop's call packages as they are now.
            StringBuilder t = new StringBuilder("<h3>套餐商城</h3>");
            for (State.ShopItem i : state.shop) {
                if ("package".equals(i.kind)) t.append("<p>").append(i.name).append("：").append(i.info)
                        .append("，").append(State.money(i.price)).append("元，剩余").append(i.stock).append("件</p>");
            }
            return page("套餐商城", t.toString());
        } else if (path.equals("charge.html")) {
            // The web charge page (more_charge_url, config_chargeWapUrl): it only explains; no
            // payment is taken here.
            b = page("网上充值", "<h3>网上充值</h3><p>请在应用内使用充值卡、支付宝或短信充值。</p>"
                    + "<p>客服电话：400-000-0000</p>");
        } else if (PAGES.containsKey(path)) {
            String[] p = PAGES.get(path);
            b = page(p[0], "<h3>" + p[0] + "</h3><p>" + p[1] + "</p>");
        } else if (path.matches("apk/[\\w.]+\\.apk")) {
            String pack = path.substring(4, path.length() - 4);
            if (state.wallApp(pack) == null) return null;
            b = zip("placeholder.txt", ("stand-in download for " + pack + "\n").getBytes(StandardCharsets.UTF_8));
        } else {
            return null;
        }
        cache.put(path, b);
        return b;
    }

    static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    static byte[] png(String rgb, int size) throws IOException {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int c = 0xFF000000 | Integer.parseInt(rgb, 16);
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) img.setRGB(x, y, c);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A zip of (name, bytes) pairs. */
    static byte[] zip(Object... entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            for (int i = 0; i < entries.length; i += 2) {
                z.putNextEntry(new ZipEntry((String) entries[i]));
                z.write((byte[]) entries[i + 1]);
                z.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
