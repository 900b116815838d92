/*
 * Checks the wall's start-up work and its screens against a StubServer: that the device was
 * registered under the uuid AppUserInfo keeps and that the app's own package reached both the
 * server and EtCore.db, then the paged list, stored banners and detail screen reached from
 * Settings. The list is paged by clicking its footer row, banners are checked both in the TopItem
 * table and on a later visit after the server's banner list changes, and the refresh test stops
 * the server to make the first page fail. State made by one test can still be there in the next,
 * unless the refresh test has replaced the server.
 */
package net.ot24.mwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.EtCore;
import net.ot24.et.Tests;
import net.ot24.et.logic.entity.SqtSettingItem;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.SettingNewActivity;
import net.ot24.mwall.entity.AppInfo;
import net.ot24.mwall.entity.AppUserInfo;
import net.ot24.mwall.entity.LocalAppInfo;
import net.ot24.mwall.entity.TopItem;
import net.ot24.mwall.ui.AppDetailActivity;
import net.ot24.mwall.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State.WallDevice;
import stubserver.StubServer;

/**
 * The app wall: the start's device registration and package upload, and the wall screen opened
 * from Settings (pages, banners kept in the wall's db, an app's details). The start's init thread
 * begins with the application, before any @Before, so the stand-in listens for the whole class.
 */
@RunWith(RobolectricTestRunner.class)
public class WallTest {

    /**
     * The refresh test replaces it with a newly started server, and stopServer then stops that
     * one.
     */
    private static StubServer server;

    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        server = Tests.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Waits for the start's uuid.reg and pack.upload replies to be handled. */
    @Before
    public void waitForTheStart() {
        // The wait holds until a uuid is stored and the db has LocalAppInfo rows, the marks that
        // both start replies were handled.
        Tests.resetMemory();
        Tests.waitUntil(() -> !AppUserInfo.getUuid(app).isEmpty()
                && !EtCore.db.findAll(LocalAppInfo.class).isEmpty());
    }

    @Test
    public void startRegistersTheDeviceAndUploadsItsPackages() {
        String uuid = AppUserInfo.getUuid(app);
        // The server keeps wall devices by uuid; the app's own package must be among the uploaded
        // packs.
        WallDevice device = server.state().wallDevices.get(uuid);
        assertTrue(device.packs.contains(app.getPackageName()));
        assertNotNull(EtCore.db.findById(app.getPackageName(), LocalAppInfo.class));
    }

    @Test
    public void wallFromSettingsListsPagesKeepsBannersAndShowsDetails() {
        // Settings is opened as a logged-in user on a new account.
        Tests.loginAs(server, server.state().createAccount("13800000061", "123456").uid);
        SettingNewActivity settings = Tests.open(SettingNewActivity.class, new Intent());
        GridView grid = (GridView) settings.findViewById(R.id.setting_gridView);
        for (int i = 0; i < grid.getCount(); i++) {
            // The entry whose getmType is 5 is the one whose click starts the wall's MainActivity,
            // as the next line expects; no view is passed.
            if (((SqtSettingItem) grid.getItemAtPosition(i)).getmType() == 5) {
                grid.performItemClick(null, i, i);
            }
        }
        MainActivity wall = Tests.open(MainActivity.class, Tests.nextStarted(MainActivity.class));
        ListView list = (ListView) wall.findViewById(R.id.intergation_wall_listview);
        TextView footerText = (TextView) wall.findViewById(R.id.applist_footer_text);
        View footer = footerText;
        // The footer text sits inside the footer the list holds as its last row; climbing parents
        // up to the list's direct child finds the view to pass as that clicked row.
        while (footer.getParent() instanceof View && footer.getParent() != list) {
            footer = (View) footer.getParent();
        }

        Tests.waitUntil(() -> titles(list).size() == 4);
        assertEquals("记账小助手", titles(list).get(0));
        // The first page stores two banners as TopItem rows in the wall's db.
        assertEquals(2, EtCore.db.findAll(TopItem.class).size());
        assertEquals("本周推荐：记账小助手", ((TextView) wall.findViewById(R.id.header_title)).getText().toString());

        // Clicking the last position, the footer, loads the next page: the 4 titles grow to 7.
        list.performItemClick(footer, list.getCount() - 1, 0);
        Tests.waitUntil(() -> titles(list).size() == 7);
        assertEquals("番茄时钟", titles(list).get(6));
        // One more footer click finds no further page, and the footer switches to the last-page
        // text.
        list.performItemClick(footer, list.getCount() - 1, 0);
        Tests.waitUntil(() -> footerText.getText().toString().equals(app.getString(R.string.mwall_islastpage)));

        // the stand-in sends banners only to a client with another version: a new visit that sends
        // the kept version shows the kept banners
        server.state().wallTop.clear();
        server.state().wallTop.add(new String[] {"新横幅", "16a085", "1", "com.example.torch"});
        MainActivity again = Tests.open(MainActivity.class, new Intent());
        ListView list2 = (ListView) again.findViewById(R.id.intergation_wall_listview);
        Tests.waitUntil(() -> titles(list2).size() == 4);
        // Two indicator children match the two banners stored earlier, not the single new one on
        // the server.
        assertEquals(2, ((android.view.ViewGroup) again.findViewById(R.id.viewflowindic)).getChildCount());

        // Position 2 holds the app whose pack is com.example.steps; the click passes that pack to
        // the detail screen.
        list2.performItemClick(null, 2, 0);
        Intent detail = Tests.nextStarted(AppDetailActivity.class);
        assertEquals("com.example.steps", detail.getStringExtra(AppDetailActivity.EXTRA_PACK));
        AppDetailActivity screen = Tests.open(AppDetailActivity.class, detail);
        // mainview turns visible only once the detail has loaded.
        Tests.waitUntil(() -> screen.findViewById(R.id.mainview).getVisibility() == View.VISIBLE);
        assertEquals("天天计步", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("走路也能攒积分", ((TextView) screen.findViewById(R.id.description_content)).getText().toString());
    }

    @Test
    public void aFirstPageThatFailsOffersARefresh() {
        // With the server stopped the first page fails and the no-network view appears instead of
        // the list.
        server.stop();
        MainActivity wall = Tests.open(MainActivity.class, new Intent());
        View noNetwork = wall.findViewById(R.id.nonetwork);
        Tests.waitUntil(() -> noNetwork.getVisibility() == View.VISIBLE);

        // The new server is stored in the static field, so stopServer stops it after the class.
        server = Tests.startServer();
        wall.findViewById(R.id.btn_refresh).performClick();
        ListView list = (ListView) wall.findViewById(R.id.intergation_wall_listview);
        Tests.waitUntil(() -> titles(list).size() == 4);
        // A successful refresh hides the no-network view again.
        assertEquals(View.GONE, noNetwork.getVisibility());
    }

    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            // Only AppInfo rows count, so the footer and any other rows are skipped.
            if (list.getItemAtPosition(i) instanceof AppInfo) {
                out.add(((AppInfo) list.getItemAtPosition(i)).getTitle());
            }
        }
        return out;
    }
}
