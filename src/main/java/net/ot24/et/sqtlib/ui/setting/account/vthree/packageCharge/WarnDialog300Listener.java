/*
 * Click handler for the warning shown when the 300 option is refused. It keeps the selecting
 * listener and takes no action.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.packageCharge;

import android.content.DialogInterface;

class WarnDialog300Listener implements DialogInterface.OnClickListener{
	final PackageSelectListener listener;
	WarnDialog300Listener(PackageSelectListener listener){
		this.listener = listener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which){
	}
}
