/*
 * Feeds the customer service chat list from the activity's messages list. It uses two row types,
 * chosen by whether a message's sender is the current uid. Each type inflates its own layout. A
 * holder tagged on the row view keeps the row's child views, so a recycled row skips the lookups.
 * getView then fills in the time, body, avatar and name for the row's side.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.sqtlib.R;

/**
 * The rows of the message log: the customer service's messages on the left, the user's on the
 * right.
 */
class CustomerMessageAdapter extends BaseAdapter {

	/**
	 * These values have to stay 0 and 1, because getItemViewType must return values from 0 to
	 * getViewTypeCount() - 1.
	 */
	static final int TYPE_SERVICE = 0;
	static final int TYPE_OWN = 1;

	private final Context context;
	private final LayoutInflater inflater;
	private final List<Msg> messages;

	CustomerMessageAdapter(Context context, List<Msg> messages) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change whenever rows shift.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// With two types, ListView recycles left rows only as left rows and right rows only as
		// right rows, so a converted view always has the layout its holder expects.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return CustomerActivity.isOwnMessage(messages.get(position)) ? TYPE_OWN : TYPE_SERVICE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The side is worked out again from the message, and it matches the type under which
		// ListView handed over convertView.
		boolean own = getItemViewType(position) == TYPE_OWN;
		CustomerMessageHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(own ? R.layout.customer_item_msg_text_right
					: R.layout.customer_item_msg_text_left, parent, false);
			holder = new CustomerMessageHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_sendtime);
			holder.headView = (ImageView) convertView.findViewById(R.id.iv_userhead);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_username);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			convertView.setTag(holder);
		} else {
			holder = (CustomerMessageHolder) convertView.getTag();
		}

		Msg msg = messages.get(position);
		// Every field is set on each call, since a recycled row still shows the previous message.
		holder.timeView.setText(msg.getTime());
		holder.contentView.setText(msg.getBody());
		if (own) {
			holder.headView.setImageResource(R.drawable.contact_item_default);
			// The name shown for the user's own messages is the uid from AppConfig.
			holder.nameView.setText(AppConfig.getUid());
		} else {
			holder.headView.setImageResource(R.drawable.ic_contact_serve);
			holder.nameView.setText(context.getString(R.string.contact_customerservice));
		}
		return convertView;
	}
}
