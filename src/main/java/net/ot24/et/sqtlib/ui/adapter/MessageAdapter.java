/*
 * Binds a list of messages to the message-centre rows, each showing its head and body. A row is
 * inflated only when no recycled row is handed in, and each row is refilled every time.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.logic.entity.Msg;
import net.ot24.et.sqtlib.R;

/**
 * The message centre's rows: each message's head and text. The item id of a row is the
 * message's id, which is a number. A null list shows no rows.
 */
public class MessageAdapter extends BaseAdapter {
    Context context;
    List<Msg> messages;

    public MessageAdapter(Context context, List<Msg> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The message id is parsed as a long, so an id of "42" gives row id 42. An id that is not
        // numeric throws NumberFormatException.
        return Long.parseLong(messages.get(position).getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The view is inflated with no parent, so it gets no layout params from the list.
            convertView = View.inflate(context, R.layout.item_msg_list, null);
        }
        Msg msg = messages.get(position);
        ((TextView) convertView.findViewById(R.id.msg_declare_title)).setText(msg.getHead());
        ((TextView) convertView.findViewById(R.id.msg_declare_text)).setText(msg.getBody());
        return convertView;
    }
}
