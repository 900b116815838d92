/*
 * Shows the user's packages as rows of an expandable list and handles selecting, buying, renewing
 * and cancelling them. getGroupView builds each row from a MyPackage and attaches listeners that
 * share this adapter's packages list and currentUser: PackageButtonListener and
 * PackageRechargeListener find the package by the row index stored in a view tag, the check
 * listeners store a new selection, and a confirmed cancel removes the entry through removePackage.
 * Drawing the selected row sends the package name to the supplied handler. getChildrenCount
 * reports 0 for every group, so the list shows no child rows.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.account.PackageShopActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;

public class PackageListAdapter extends BaseExpandableListAdapter {
    /**
     * Shared with the listeners, which index into it by row position and remove cancelled entries.
     * It must stay in the same order as the rows on screen.
     */
    List<MyPackage> packages = null;
    Activity activity;
    ExpandableListView listView;
    /**
     * Holds only the views of the most recently built group row. Every getGroupView call replaces
     * it.
     */
    GroupViewHolder groupHolder = null;
    int selectedGroup = 0;
    /**
     * Loaded from the database at construction. Its packageId decides which row is shown as
     * selected.
     */
    User currentUser;
    /**
     * Receives a message with the selected package name each time that row is drawn.
     */
    Handler handler;
    /**
     * A single listener serves the buy and delete buttons of every row; the row is identified by
     * the button's tag.
     */
    View.OnClickListener buttonClickListener = new PackageButtonListener(this);

    public PackageListAdapter(Activity context, List<MyPackage> packages,
            ExpandableListView listView, final Handler handler) {
        this.handler = handler;
        this.activity = context;
        this.packages = packages;
        this.listView = listView;
        this.currentUser = User.getFromDB();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getGroupCount() {
        return packages.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the MyPackage itself, so an invalid position throws just as getPackage does.
        return this.getPackage(groupPosition);
    }

    public MyPackage getPackage(int groupPosition) {
        return packages.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        // convertView is ignored and each row is inflated fresh, so every call builds new views, a
        // new holder and new listeners.
        groupHolder = new GroupViewHolder(this);
        convertView = View.inflate(activity, R.layout.view_package_group_item_vthree, null);
        groupHolder.checkLayout = (FrameLayout) convertView
                .findViewById(R.id.package_check_layout);
        groupHolder.checkBox = (CheckBox) convertView
                .findViewById(R.id.view_package_check);
        groupHolder.nameView = (TextView) convertView
                .findViewById(R.id.view_package_name);
        groupHolder.balancePreView = (TextView) convertView
                .findViewById(R.id.view_package_group_balance_pre);
        groupHolder.datePreView = (TextView) convertView
                .findViewById(R.id.view_package_group_date_pre);
        // 余量
        groupHolder.balanceView = (TextView) convertView
                .findViewById(R.id.view_package_group_balance);
        // 到期时间
        groupHolder.endDateView = (TextView) convertView
                .findViewById(R.id.view_package_end_date);
        groupHolder.buyButton = (Button) convertView
                .findViewById(R.id.view_package_buy_img);
        groupHolder.delButton = (Button) convertView
                .findViewById(R.id.view_package_del_img);
        groupHolder.extendImage = (ImageView) convertView
                .findViewById(R.id.view_package_extend_img);
        groupHolder.buyButton.setOnClickListener(buttonClickListener);
        groupHolder.delButton.setOnClickListener(buttonClickListener);
        // The tags carry the row index that PackageButtonListener and PackageRechargeListener use
        // to look up the package.
        groupHolder.buyButton.setTag(groupPosition);
        groupHolder.delButton.setTag(groupPosition);

        groupHolder.renewView = (TextView) convertView
                .findViewById(R.id.view_package_renew_img);
        TextPaint paint = groupHolder.renewView.getPaint();
        // 下划线
        paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        groupHolder.renewView.setTag(groupPosition);

        AppLogger.log("getview times  ......");
        MyPackage mp = packages.get(groupPosition);
        groupHolder.nameView.setText(mp.getComName());
        // If getMbalance throws NumberFormatException, the combo balance text is shown instead.
        try {
            groupHolder.balanceView.setText(mp.getMbalance());
        } catch (NumberFormatException e) {
            groupHolder.balanceView.setText(mp.getComBalance());
        }

        String time = mp.getEnddate();
        // Keeps the first 11 characters of the end date. A shorter string throws
        // StringIndexOutOfBoundsException, and a null end date throws NullPointerException.
        groupHolder.endDateView.setText(time.substring(0, 11));
        AppLogger.log("list package id = " + mp.getComboId() + ",  db id = "
                + currentUser.getPackageId());
        // getComboId must not be null here, because equals is called on it.
        if (!mp.getComboId().equals(currentUser.getPackageId())) {
            groupHolder.checkBox.setChecked(false);
            groupHolder.nameView.setTextColor(activity.getResources().getColor(
                    R.color.package_text));
            groupHolder.checkBox.setEnabled(true);
        } else {
            groupHolder.nameView.setTextColor(activity.getResources().getColor(
                    R.color.package_text_light));
            groupHolder.checkBox.setChecked(true);
            groupHolder.checkBox.setEnabled(false);
            Message msg = Message.obtain();
            msg.obj = mp.getComName();
            // A message is sent every time this row is redrawn, so the title is refreshed on each
            // redraw.
            handler.sendMessage(msg);
        }

        groupHolder.checkLayout.setOnClickListener(new PackageCheckClickListener(this, mp));
        // The listener is attached after the box's state is set, so setting the initial state does
        // not trigger a save.
        groupHolder.checkBox.setOnCheckedChangeListener(new PackageCheckChangeListener(this, mp));
        groupHolder.renewView.setOnClickListener(new PackageRechargeListener(this));
        // The first row is drawn differently: the buttons, renew link, balance and end date are
        // hidden, and the "pre" labels show the combo balance and end date directly.
        if (groupPosition == 0) {
            groupHolder.buyButton.setVisibility(View.GONE);
            groupHolder.delButton.setVisibility(View.GONE);
            groupHolder.renewView.setVisibility(View.GONE);
            groupHolder.extendImage.setVisibility(View.GONE);
            groupHolder.nameView.setText(mp.getComName());
            groupHolder.balanceView.setVisibility(View.GONE);
            groupHolder.endDateView.setVisibility(View.GONE);
            groupHolder.balancePreView.setText(mp.getComBalance());
            groupHolder.datePreView.setText(mp.getEnddate());
            AppLogger.log("flag == " + mp.getComBalance());
            AppLogger.log("groupgroup === " + mp.getEnddate());
        } else {
            // Inactive packages show buy and delete buttons; active ones hide them and show the
            // extend image instead.
            if (!mp.isActive()) {
                groupHolder.buyButton.setVisibility(View.VISIBLE);
                groupHolder.delButton.setVisibility(View.VISIBLE);
                groupHolder.extendImage.setVisibility(View.GONE);
                groupHolder.balanceView.setVisibility(View.VISIBLE);
                groupHolder.endDateView.setVisibility(View.VISIBLE);
                groupHolder.balancePreView.setText(activity.getString(R.string.package_item_base));
                groupHolder.datePreView.setText(activity.getString(R.string.package_end_date));
            } else {
                groupHolder.buyButton.setVisibility(View.GONE);
                groupHolder.delButton.setVisibility(View.GONE);
                groupHolder.extendImage.setVisibility(View.VISIBLE);
                groupHolder.balanceView.setVisibility(View.VISIBLE);
                groupHolder.endDateView.setVisibility(View.VISIBLE);
                if (listView.isGroupExpanded(groupPosition)) {
                }
                groupHolder.balancePreView.setText(activity.getString(R.string.package_item_base));
                groupHolder.datePreView.setText(activity.getString(R.string.package_end_date));
            }
            // The renew link shows only when getRenew is exactly "1"; a null value hides it
            // without throwing.
            if ("1".equals(mp.getRenew())) {
                groupHolder.renewView.setVisibility(View.VISIBLE);
            } else {
                groupHolder.renewView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder;
        // Unlike group rows, child rows reuse convertView and keep their holder in its tag.
        if (null == convertView) {
            childHolder = new ChildViewHolder(this);
            convertView = View.inflate(activity, R.layout.view_package_child_item, null);
            childHolder.infoView = (TextView) convertView
                    .findViewById(R.id.view_package_child_info);
            childHolder.endTimeView = (TextView) convertView
                    .findViewById(R.id.view_package_child_endtime);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        MyPackage mp = packages.get(groupPosition);
        // For example, name "A" and info "B" produce the text "A: B".
        childHolder.infoView.setText(mp.getComName() + ": " + mp.getInfo());
        childHolder.endTimeView.setText(mp.getEnddate());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    void openPackageShop() {
        activity.startActivity(new Intent(activity,
                PackageShopActivity.class));
    }

    /**
     * Called after a cancel. If the removed package is the user's current selection, the selection
     * is reset to "0", saved, and the user is reloaded from the database by uid.
     */
    void removePackage(String comboId) {
        int len = packages.size();
        if (comboId.equals(currentUser.getPackageId())) {
            currentUser.setPackageId("0");
            App.DatabaseDao
                    .update(currentUser);
            currentUser = App.DatabaseDao.findById(
                    AppConfig.getUid(), User.class);
            AppLogger.log("delete package after id = "
                    + currentUser.getPackageId());
        }
        // len was read before the loop; the break right after a removal stops the loop before it
        // can read past the shortened list. Only the first matching entry is removed.
        for (int i = 0; i < len; i++) {
            if (comboId
                    .equals(packages.get(i).getComboId())) {
                packages.remove(i);
                break;
            }
        }
    }

    /**
     * Shows a confirm dialog; confirming passes the package and its position to
     * CancelComboDialogCallback, which starts the cancel request.
     */
    void confirmCancel(final MyPackage mp, final int position) {
        // The dialog id is the ordinal of ActionCode.PackageAdapter_CancelCombo.
        App.DialogHelper.show(ActionCode.PackageAdapter_CancelCombo.ordinal(),
                new AlertDialogBuilder(activity)
                        .setTitle(R.string.common_tip)
                        .setMessage(R.string.package_info1)
                        .setListener(new CancelComboDialogCallback(this, mp, position)));
    }
}
