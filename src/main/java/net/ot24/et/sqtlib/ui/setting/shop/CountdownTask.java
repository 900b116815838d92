/*
 * One countdown tick: posted with a one-second delay, it hands the activity the remaining time
 * minus 1000 ms.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

/**
 * 每秒刷新一次倒计时
 */
class CountdownTask implements Runnable {
	
	/** 剩余毫秒数 */
	final long remain;
	
	final ShopLocalDetailActivity activity;
	
	CountdownTask(ShopLocalDetailActivity activity, long ms){
		this.activity = activity;
		this.remain = ms;
	}
	
	@Override
	public void run() {
		activity.updateCountdown(remain - 1000L);
	}

}
