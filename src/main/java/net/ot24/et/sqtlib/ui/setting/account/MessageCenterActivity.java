/*
 * Lists the current user's messages from the local database, newest first, and shows an
 * empty-state text instead when there are none. messages must be loaded before setupViews because
 * the adapter is built from it, and updateEmptyView must run after the adapter exists.
 * deleteMessage removes one row, reloads the list, rebuilds the adapter and updates the
 * empty-state view.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.adapter.MessageAdapter;
import net.ot24.et.sqtlib.ui.util.BackClickListener;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.BrowserUtils;
import net.ot24.et.utils.ErrorLogger;

public class MessageCenterActivity extends BaseActivity {

    LinearLayout titleBackLayout;
    Button titleBackButton;
    TextView titleView;
    MessageAdapter messageAdapter;
    ListView messageListView;
    /**
     * Stays null when the uid has two characters or fewer, because both queries are skipped. In
     * that case the adapter receives null.
     */
    List<Msg> messages;

    public void bindViews() {
        titleBackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
        titleBackButton = (Button) findViewById(R.id.view_title_back);
        titleView = (TextView) findViewById(R.id.view_title);
    }

    /**
     * Builds a new adapter and new listeners each time rather than updating the old adapter.
     */
    private void refreshList() {
        setupListView();
    }

    final void openOfficialWebsite() {
        // Errors from opening the browser are logged and swallowed, leaving the user on this
        // screen.
        String website = context.getString(R.string.config_officialWebsite);
        try {
            BrowserUtils.openUrl(this, website);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    void deleteMessage(long msgid) {
        // The row is deleted first, so the requery no longer returns it.
        App.DatabaseDao.deleteById(Msg.class, msgid);

        // requery
        String uid = AppConfig.getUid();
        if (uid.length() > 2) {
            // Doubling single quotes keeps the uid inside one SQL string literal. Rows are sorted
            // by whentime, newest first.
            messages = App.DatabaseDao.findAllByWhere(Msg.class,
                    "uid like \'" + uid.replace("'", "''") + "\' ORDER BY whentime DESC");
        }
        refreshList();
        // Called after the rebuild, so deleting the last message brings up the empty-state text.
        updateEmptyView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_msg_center);
        bindViews();
        String uid = AppConfig.getUid();
        if (uid.length() > 2) {
            messages = App.DatabaseDao.findAllByWhere(Msg.class,
                    "uid like \'" + uid.replace("'", "''") + "\' ORDER BY whentime DESC");
        }
        setupViews();
        updateEmptyView();
    }

    void setupViews() {
        setupListView();
        setupListeners();
    }

    void setupListeners() {
        titleView.setText(getString(R.string.setting_message_center));
        titleBackLayout.setOnClickListener(new BackClickListener(this));
        titleBackButton.setOnClickListener(new BackClickListener(this));
    }

    void updateEmptyView() {
        // Reads messageAdapter, so it must run after setupListView has built it.
        if (messageAdapter.getCount() == 0) {
            findViewById(R.id.msg_empty_text).setVisibility(View.VISIBLE);
            findViewById(R.id.message_center_info_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.msg_empty_text).setVisibility(View.GONE);
            findViewById(R.id.message_center_info_layout).setVisibility(View.VISIBLE);
        }
    }

    private void setupListView() {
        messageListView = (ListView) findViewById(R.id.msglistView);
        messageAdapter = new MessageAdapter(this, messages);
        messageListView.setAdapter(messageAdapter);
        messageListView.setOnItemClickListener(new MessageItemClickListener(this));
        messageListView.setOnItemLongClickListener(new MessageLongClickListener(this));
    }

    /**
     * More than five rows counts as long: six returns true, five returns false.
     */
    final boolean isListLong() {
        int i = messageListView.getAdapter().getCount();
        if (i > 5)
            return true;
        return false;
    }

    private boolean isLastVisible(int position) {
        // True for the last three visible rows. With a last visible position of 10, positions 8, 9
        // and 10 qualify.
        if (messageListView.getLastVisiblePosition() == position
                || messageListView.getLastVisiblePosition() - 1 == position
                || messageListView.getLastVisiblePosition() - 2 == position)
            return true;
        return false;
    }

    final ListView createActionList() {
        ListView list = new ListView(this);
        // Index 0 is the message_web string and index 1 is message_dele. Code that reads the
        // clicked index depends on this order.
        String items[] = new String[] {
                getString(R.string.message_web), getString(R.string.message_dele)
        };
        // The adapter uses the application context, while the ListView itself uses this activity.
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(),
                R.layout.item_msg_dialog, items);
        list.setAdapter(adapter);
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setDivider(getResources().getDrawable(R.drawable.horizontal_line));
        return list;
    }

    /**
     * msgid is handed to the confirm listener as given.
     */
    final void showDeleteDialog(long msgid) {
        // The dialog id is the enum ordinal, so reordering ActionCode changes the id.
        App.DialogHelper.show(ActionCode.MessageCenterActivity_DeleteMsgDialog.ordinal(),
                new AlertDialogBuilder(this).setTitle(getString(R.string.common_tip))
                .setMessage(getString(R.string.business_set_tip_info))
                .setListener(new DeleteConfirmListener(this, msgid)));
    }
}
