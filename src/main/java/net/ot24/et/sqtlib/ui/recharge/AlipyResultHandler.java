/*
 * Handles payment result strings posted to this handler. Message code 1 closes the progress dialog
 * and pulls the memo text out of the result. It then checks the result's signature and shows a tip
 * dialog with a sign-failure text, the memo, or a default completion text. A parsing failure falls
 * back to showing the raw result string, and other codes are ignored.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.os.Handler;
import android.os.Message;

import net.ot24.et.App.DialogHelper;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.alipay.ResultChecker;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.StringUtils;

class AlipyResultHandler extends Handler {
	
	final AlipyActivity activity;
	
	AlipyResultHandler(AlipyActivity activity){
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		try {
			String strRet = (String) msg.obj;
			switch (msg.what) {
			
			case 1:
				activity.dismissProgressDialog();
				try {
					// The memo lies between "memo={" and "};result=". For example,
					// "memo={done};result=x" yields "done", because the start index comes from
					// "memo=" and adding the length of "memo={" also skips the brace.
					int index = strRet.indexOf("memo=");
					
					String pr = "memo={";
					int lastindex = strRet.indexOf("};result=");

					// If either marker is missing, indexOf gives -1 and substring throws, which
					// leads to the catch below.
					String title = strRet.substring(index + pr.length(),
							lastindex);
					ResultChecker resultChecker = new ResultChecker(strRet);
					// A checkSign result of 1 shows the sign-failure text; any other value shows
					// the memo.
					int retVal = resultChecker.checkSign();
					// 验证签名
					if (retVal == 1) {
						DialogHelper.show(0, new AlertDialogBuilder(
								activity).setTitle(
								activity.getString(R.string.common_tip)).setMessage(
								activity.getString(R.string.alipay_check_sign_failed)).setListener(
								new AlipyResultClickListener(this)).create());
					} else {

						// An empty memo is replaced by the default completion text.
						if (StringUtils.isEmpty(title)
								|| StringUtils.isEqual("", title))
							title = activity.getString(R.string.alipy_over);

						DialogHelper.show(0, new AlertDialogBuilder(
								activity).setTitle(
								activity.getString(R.string.common_tip)).setMessage(
								title).setListener(
								new AlipyResultClickListener(this)).create());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Fallback: shows the whole result string, or the default text when it is
					// empty.
					String title = strRet;
					if (StringUtils.isEmpty(title)
							|| StringUtils.isEqual("", title))
						title = activity.getString(R.string.alipy_over);
					DialogHelper.show(0, new AlertDialogBuilder(
							activity).setTitle(
							activity.getString(R.string.common_tip)).setMessage(
							title).setListener(
							new AlipyResultClickListener(this)).create());
				}

				break;
				
			default:
				break;
			}
			// The outer catch also covers msg.obj not being a String.
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
