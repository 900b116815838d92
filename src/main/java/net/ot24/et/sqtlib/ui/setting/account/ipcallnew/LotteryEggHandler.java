package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.ot24.et.utils.StringUtils;

/**
 * Bound to the looper of the thread that creates it. Only what 1 acts, showing the result
 * text; other codes are ignored.
 */
class LotteryEggHandler extends Handler {
	final LotteryEggActivity activity;
	LotteryEggHandler(LotteryEggActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
			// An empty or null result message leaves the egg and the buttons as they are.
			if (StringUtils.isNotEmpty(activity.resultMessage)) {
				activity.resultText.setVisibility(View.VISIBLE);
				activity.resultText.setText(activity.resultMessage);

				// 修改两个按钮的文字和图片
				activity.showRetryButtons();

				// 干掉金蛋
				activity.eggImage.setVisibility(View.GONE);
			}
		}
			break;
		default:
			break;
		}
	}
}
