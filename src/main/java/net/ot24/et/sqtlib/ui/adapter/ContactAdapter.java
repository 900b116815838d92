/*
 * Adapts a list of contacts to a ListView in one of two row styles chosen by the type given at
 * construction. Type 0 shows photo and name, and type 1 adds a checkbox for picking contacts. Rows
 * are recycled through a ContactViewHolder kept in the view tag. In the picking style the checkbox
 * shows membership in the list set by setSelectedContacts. Taps go through a ContactCheckListener
 * to the callback set by setOnContactCheckListener, and a tap needs the selected list to be set.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.App;
import net.ot24.et.contact.Contact;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppUtils;

/**
 * 联系人 ListView适配器
 */
public class ContactAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * 联系人列表
	 */
	private List<Contact> contacts = null;
	/**
	 * 列表样式
	 */
	private int type = 0;
	/**
	 * 已选列表
	 */
	List<Contact> selectedContacts = null;

	/**
	 * 联系人选择事件回调
	 */
	ContactCheckCallback checkListener = null;

	/**
	 * 构造，初始化
	 * 
	 * @param context
	 */
	public ContactAdapter(Context context, List<Contact> contacts, int type) {
		this.inflater = LayoutInflater.from(context);
		this.contacts = contacts;
		this.type = type;
	}

	/**
	 * 设置联系人选择回调
	 * 
	 * @param listener
	 */
	public void setOnContactCheckListener(ContactCheckCallback listener) {
		this.checkListener = listener;
	}

	/**
	 * 设置已选联系人
	 * 
	 * @param selectedContacts
	 */
	public void setSelectedContacts(List<Contact> selectedContacts) {
		this.selectedContacts = selectedContacts;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just row positions, so they change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		return getItemView(position, convertView);
	}

	private View getItemView(int position, View convertView) {
		View view = null;
		switch (type) {
		case 0:
			view = createNormalView(position, convertView);
			break;
		case 1:
			view = createRecommendView(position, convertView);
			break;
		}
		return view;
	}

	private View createNormalView(int position, View convertView) {
		ContactViewHolder holder;

		// A fresh row is inflated only when no recycled view is offered; its holder caches the
		// image and name views so later binds skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_contact, null);

			holder = new ContactViewHolder(this);

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.contact_item_img);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.contact_item_name);

			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		// Binding is skipped when the list is missing or the position is past its end.
		if (contacts != null && getCount() > position) {
			bindContact(position, holder);
		}

		// Runs after binding, so in the custom version it overrides the contact photo in row 0.
		bindServiceIcon(position, holder);
		return convertView;
	}

	private void bindContact(int position, ContactViewHolder holder) {
		Contact contact = contacts.get(position);

		holder.nameView.setText(contact.getName());
		// Contacts with no photo URI pass a null URI to loadImage; others have their URI string
		// parsed first.
		if (contact.getPhotoUri() == null) {
			App.PhoneContacts.loadImage(holder.imageView, null, -1, false);
		} else {
			Uri dataUri = Uri.parse(contact.getPhotoUri());
			App.PhoneContacts.loadImage(holder.imageView, dataUri, -1, false);
		}
	}

	/**
	 * 绑定客服图标
	 * 
	 * @param position
	 * @param holder
	 */
	private void bindServiceIcon(int position, ContactViewHolder holder) {
		// The flag comes from a string resource, and only the exact text true enables the service
		// icon.
		String isCustomVersion = AppUtils.getContext().getString(R.string.config_isSJBCustomer);
		// 如果是定制版本 第一行变成服务图标
		if ("true".equals(isCustomVersion)) {
			if (position == 0) {
				holder.imageView.setImageResource(R.drawable.ic_contact_serve);
			}
		}
	}

	private View createRecommendView(int position, View convertView) {
		ContactViewHolder holder;

		// Recycling works as in createNormalView, with the checkbox also cached in the holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_contact_recommend,
					null);

			holder = new ContactViewHolder(this);

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.contact_item_img);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.contact_item_name);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.contactscreen_checkbox);

			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		if (contacts != null && getCount() > position) {
			bindContact(position, holder);
			// The checked state is set on every bind in both directions, so a recycled checkbox
			// never keeps a previous row's state. Membership uses the selected list's contains, so
			// it depends on Contact equality.
			Contact contact = contacts.get(position);
			// 标记已选择的联系人
			if (selectedContacts != null && selectedContacts.contains(contact)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			// 选择按钮点击事件
			if (checkListener != null) {
				// When a callback is registered, a new listener bound to this row's contact
				// replaces the one left from the row's previous use.
				holder.checkBox.setOnClickListener(new ContactCheckListener(
						this, contact));
			}
		}
		return convertView;
	}

}
