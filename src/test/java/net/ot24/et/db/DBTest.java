/*
 * Exercises DB through App.DatabaseDao with real entities. Msg rows are saved, queried by raw
 * where clauses and by key, updated and deleted. AppInfo covers number, long and list columns, and
 * TopItem gets a generated id for each save.
 */
package net.ot24.et.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.App;
import net.ot24.et.Tests;
import net.ot24.et.logic.entity.Msg;
import net.ot24.mwall.entity.AppInfo;
import net.ot24.mwall.entity.TopItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The SQLite entity store, with the entities and conditions that the app hands it. */
@RunWith(RobolectricTestRunner.class)
public class DBTest {

    private StubServer server;
    private DB db;

    @Before
    public void setUp() {
        server = Tests.startServer();
        Tests.resetMemory();
        db = App.DatabaseDao;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Msg msg(String id, String uid, String time) {
        // The helper sets uid both through the constructor's last argument and through setUid.
        Msg m = new Msg(id, "标题" + id, "正文", "1", time, "", "0", "service", uid);
        m.setUid(uid);
        return m;
    }

    private static List<String> ids(List<Msg> rows) {
        List<String> ids = new ArrayList<>();
        for (Msg m : rows) {
            ids.add(m.getId());
        }
        return ids;
    }

    @Test
    public void savesFindsUpdatesAndDeletesRowsByKeyAndCondition() {
        db.insertOrUpdateBatch(List.of(msg("5", "100", "2024-01-01 10:00:00"),
                msg("6", "100", "2024-02-01 10:00:00"), msg("7", "200", "2024-03-01 10:00:00")));
        // the message centre's condition carries its own order
        assertEquals(List.of("6", "5"),
                ids(db.findAllByWhere(Msg.class, "uid like '100' ORDER BY whentime DESC")));
        // A ? in the condition takes the following argument.
        assertEquals(List.of("7"), ids(db.findAllByWhere(Msg.class, "uid = ?", "200")));

        Msg read = db.findById("6", Msg.class);
        assertEquals("标题6", read.getHead());
        read.setRead("1");
        db.update(read);
        assertEquals("1", db.findById("6", Msg.class).getRead());
        assertEquals(3, db.findAll(Msg.class).size());

        // The key is a long here and a string in findById; both reach the same row.
        db.deleteById(Msg.class, 5L);
        assertNull(db.findById("5", Msg.class));
        db.deleteByWhere(Msg.class, "uid = '200'");
        assertEquals(List.of("6"), ids(db.findAll(Msg.class)));
        // A null condition deletes every row of the table.
        db.deleteByWhere(Msg.class, null);
        assertTrue(db.findAll(Msg.class).isEmpty());
    }

    @Test
    public void numberColumnsAndRowsWithoutAKey() {
        AppInfo app = new AppInfo(3, "记账", "说明", "icon", "apk", "10", "20", "0", "com.example.a",
                "1MB", "1.0", "a;b;", 2, 12, "积分");
        app.setState(AppInfo.STATE_PAUSED);
        // Five billion is beyond the int range, so the round trip shows the column keeps longs.
        app.setLoaded(5_000_000_000L);
        db.save(app);
        AppInfo back = db.findAllByWhere(AppInfo.class, "state > 0").get(0);
        assertEquals(3, back.getId());
        assertEquals(2, back.getPageNo());
        assertEquals(5_000_000_000L, back.getLoaded());
        // The stored "a;b;" comes back split on ';' with no empty last element.
        assertArrayEquals(new String[] {"a", "b"}, back.getImageList());

        // the app wall's top items have no id of their own: each save is a new row
        db.save(new TopItem("3", "一", "icon", "1", "com.example.a"));
        db.save(new TopItem("3", "二", "icon", "1", "com.example.b"));
        List<TopItem> top = db.findAll(TopItem.class);
        assertEquals(2, top.size());
        // The same first field does not merge rows; each save gets its own id.
        assertNotEquals(top.get(0).getId(), top.get(1).getId());
    }
}
