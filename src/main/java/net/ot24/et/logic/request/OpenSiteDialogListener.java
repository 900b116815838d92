/*
 * Confirm handler for the open-site dialog that launches a view intent for a fixed web address,
 * using the owning request's context.
 */
package net.ot24.et.logic.request;

import android.content.Intent;
import android.net.Uri;

import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * 打开[网站|取消]事件的监听类
 */
class OpenSiteDialogListener implements ConfirmCallback {

    final BaseRequest owner;

    OpenSiteDialogListener(BaseRequest baseRequest) {
        owner = baseRequest;
    }

    @Override
    public void onConfirm() {
        String site = "http://www.vendor.example";
        Uri uri = Uri.parse(site);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The new-task flag lets startActivity work when owner.context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(intent);

    }
}
