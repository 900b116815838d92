/*
 * Dialog button listener that copies its text to the clipboard using the owning request's context.
 */
package net.ot24.et.logic.request;

import android.content.DialogInterface;

import net.ot24.et.utils.ClipboardUtils;
import net.ot24.et.utils.StringUtils;

class CopyClickListener implements android.content.DialogInterface.OnClickListener {

	final BaseRequest owner;
	final String text;
	
	CopyClickListener(BaseRequest owner, String text) {
		this.owner = owner;
		this.text = text;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Eight characters or fewer are never copied, so "12345678" is skipped while a
		// nine-character string is copied; the clicked button index is ignored.
		if (StringUtils.isNotEmpty(text) && text.length()>8)
			ClipboardUtils.copy(owner.context, text);
	}
	
}
