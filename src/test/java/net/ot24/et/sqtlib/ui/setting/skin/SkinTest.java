/*
 * Exercises SkinActivity and the shared SkinManager in Robolectric against a StubServer whose
 * State holds the account and the theme list: the avatar and theme tabs, the VIP check made before
 * a theme is used, and a theme's download, unpacking and applying. Each test gets a new server and
 * account. The helpers open the list, switch to themes and tap an entry found by its text. Whether
 * a download ran, failed or was applied is read from downloadTasks, the Skin's download state and
 * getSkinDir.
 */
package net.ot24.et.sqtlib.ui.setting.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ot24.et.Tests;
import net.ot24.et.logic.entity.skin.Skin;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.setting.SettingNewActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.Vip2VThreeActivity;
import net.ot24.et.ui.base.SkinManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** The skin screen against the server stand-in: the theme list, its VIP gate, downloads. */
@RunWith(RobolectricTestRunner.class)
public class SkinTest {

    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() {
        server = Tests.startServer();
        Tests.resetMemory();
        account = server.state().createAccount("13800138000", "123456");
        Tests.loginAs(server, account.uid);
        // SkinManager outlives each test, so a skin applied earlier would still be worn; null
        // takes it off, leaving getSkinDir null as the later checks expect.
        SkinManager.getInstance().applySkin(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The skin screen with its list loaded from the stand-in, showing tab B (themes). */
    private SkinActivity themes() {
        SkinActivity skins = Tests.open(SkinActivity.class, new Intent());
        // The list arrives asynchronously; switching tabs before it is in would show nothing.
        Tests.waitUntil(() -> skins.adapter.getCount() > 0);
        // Tab B changes the adapter's items at once; the first test shows no wait is needed after
        // the switch.
        skins.buttonB.performClick();
        return skins;
    }

    private static List<String> names(SkinActivity skins) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < skins.adapter.getCount(); i++) {
            // getUrl holds the entry's display name here, so taps and asserts find entries by that
            // text.
            names.add(((Skin) skins.adapter.getItem(i)).getUrl());
        }
        return names;
    }

    private static void tap(SkinActivity skins, String name) {
        int i = names(skins).indexOf(name);
        // performItemClick calls the grid's click listener with a new row for position i, as a tap
        // would.
        skins.gridView.performItemClick(skins.adapter.getView(i, null, skins.gridView), i, 0);
    }

    @Test
    public void theSkinListShowsBothTabs() {
        SkinActivity skins = Tests.open(SkinActivity.class, new Intent());
        Tests.waitUntil(() -> skins.adapter.getCount() > 0);
        // The screen opens on tab A, the avatars.
        assertEquals("头像", skins.buttonA.getText().toString());
        assertEquals("主题", skins.buttonB.getText().toString());
        assertEquals(List.of("蓝色头像", "绿色头像", "金色头像"), names(skins));
        skins.buttonB.performClick();
        assertEquals(List.of("默认主题", "海洋", "晚霞", "星空"), names(skins));
    }

    /** The picked avatar is what the settings header wears. */
    @Test
    public void aPickedAvatarShowsOnTheSettingsHeader() {
        SkinActivity skins = Tests.open(SkinActivity.class, new Intent());
        Tests.waitUntil(() -> skins.adapter.getCount() > 0);
        // An avatar is used at once: the screen finishes during the tap, with no download to wait
        // for.
        tap(skins, "绿色头像");
        assertTrue(skins.isFinishing());
        SettingNewActivity settings = Tests.openTab(Tests.open(MainActivity.class, new Intent()),
                SettingNewActivity.class);
        ImageView icon = (ImageView) settings.findViewById(R.id.setting_user_icon);
        // The image arrives asynchronously, so the wait repeats until the header holds a bitmap
        // whose top-left pixel has the expected opaque ARGB value.
        Tests.waitUntil(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF27AE60);
    }

    @Test
    public void aThemeAboveTheAccountsVipRaisesTheVipDialog() {
        SkinActivity skins = themes();
        // The new account's VIP grade is below the VIP1 that 晚霞 asks for.
        tap(skins, "晚霞");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("需要VIP1才能使用此主题", String.valueOf(shadowOf(d).getMessage()));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button leads to the VIP screen; no download is started and no skin is
        // applied.
        Tests.nextStarted(Vip2VThreeActivity.class);
        assertTrue(skins.downloadTasks.isEmpty());
        assertNull(SkinManager.getInstance().getSkinDir());
    }

    @Test
    public void aLapsedVipIsOfferedActivationInstead() {
        // Grade 2 would pass the VIP1 check, but vipUntil ended yesterday, so the lapsed state
        // wins and the dialog offers activation.
        account.vipGrade = 2;
        account.vipUntil = LocalDate.now().minusDays(1);
        SkinActivity skins = themes();
        tap(skins, "晚霞");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的VIP已失效，请先激活VIP", String.valueOf(shadowOf(d).getMessage()));
        assertTrue(skins.downloadTasks.isEmpty());
    }

    @Test
    public void aFreeThemeDownloadsUnpacksAndIsApplied() {
        SkinActivity skins = themes();
        tap(skins, "海洋");
        // The screen finishes only once the theme has been fetched, unpacked and applied, so
        // waiting on isFinishing waits for the whole chain.
        Tests.waitUntil(skins::isFinishing);
        File dir = SkinManager.getInstance().getSkinDir();
        // The unpacked theme sits in a folder under files/skin named by the Skin's getFileName;
        // position 1 is 海洋 in the theme tab.
        assertEquals(new File(skins.getFileStreamPath("skin"), ((Skin) skins.adapter.getItem(1)).getFileName()), dir);
        // the next screen wears the skin's background
        assertEquals(0xFF1ABC9C, SkinManager.getInstance().getColor(0));
        SkinActivity next = Tests.open(SkinActivity.class, new Intent());
        assertTrue(next.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);

        // kept: the list marks it done and a tap wears it again without a download
        SkinManager.getInstance().applySkin(null);
        SkinActivity again = themes();
        // The folder stays on disk after applySkin(null), and 100 is the state that marks it
        // downloaded.
        assertEquals(100, ((Skin) again.adapter.getItem(1)).getDownloadState());
        tap(again, "海洋");
        assertTrue(again.isFinishing());
        // No download task is queued and the same folder is worn again.
        assertTrue(again.downloadTasks.isEmpty());
        assertEquals(dir, SkinManager.getInstance().getSkinDir());

        // the default theme takes the skin off
        SkinActivity third = themes();
        tap(third, "默认主题");
        assertNull(SkinManager.getInstance().getSkinDir());
    }

    @Test
    public void aFailedDownloadSaysSoAndAppliesNothing() {
        SkinActivity skins = themes();
        // Removing t1, the entry behind 海洋, after the list already shows it means the tap starts a
        // download the server cannot answer.
        server.state().themes.removeIf(t -> t.id.equals("t1"));
        tap(skins, "海洋");
        Tests.waitUntil(() -> skins.downloadTasks.isEmpty());
        assertEquals("下载异常，请重试", ShadowToast.getTextOfLatestToast());
        // -1 marks the failed download on the list entry.
        assertEquals(-1, ((Skin) skins.adapter.getItem(1)).getDownloadState());
        assertFalse(skins.isFinishing());
        assertNull(SkinManager.getInstance().getSkinDir());
    }

    @Test
    public void aZipCutShortIsAFailedDownloadAndLeavesNoSkinFolder() throws Exception {
        SkinActivity skins = themes();
        Skin skin = (Skin) skins.adapter.getItem(names(skins).indexOf("海洋"));
        // getName holds the zip's address; the whole archive is read so a cut copy can be written.
        byte[] whole = new URL(skin.getName()).openStream().readAllBytes();
        File zip = new File(skins.getFileStreamPath("skin"), skin.getFileName() + ".zip");
        zip.getParentFile().mkdirs();
        // the download ends inside the first file of the zip
        Files.write(zip.toPath(), Arrays.copyOf(whole, 60));
        // onSuccess is called directly on the cut file, standing for a download that reported
        // completion, so unpacking meets the truncated archive.
        new SkinDownloadCallback(new SkinItemClickListener(skins), skin, skin.getFile(skins)).onSuccess(zip);
        assertEquals(-1, skin.getDownloadState());
        assertEquals("下载异常，请重试", ShadowToast.getTextOfLatestToast());
        // No partly unpacked folder is left behind.
        assertFalse(skin.getFile(skins).exists());
        assertFalse(skins.isFinishing());
        assertNull(SkinManager.getInstance().getSkinDir());
    }
}
