package net.ot24.mwall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import net.ot24.et.handler.EventHandler;
import net.ot24.et.handler.EventType;

/**
 * Event handler registered with the core library; ignores all events.
 */
public class WallCallbackHandler extends EventHandler {
	
	private WallCallbackHandler(Context context) {
		super(context);
	}

	/**  instance. */
	private static WallCallbackHandler instance = null;
	
	/**
	 * get instance.
	 * 
	 * @param context
	 * @return
	 */
	public static EventHandler getInstance(Context context) {
		if(null == instance)instance = new WallCallbackHandler(context);
		return instance;
	}

	@Override
	public void onNotice(Context context, String msg) {
	}

	@Override
	public void onMessage(Context context, String msg) {
		
	}

	@Override
	public void onEvent(Context context, String event) {
		
	}

	@Override
	public void onException(EventType exceptionType, Throwable throwable) {
		
	}

	@Override
	public void onPackageEvent(EventType eventType, String packageName,
			long downloadTime) {
	}

	@Override
	public void onActivityCreate(Activity context, Bundle savedInstanceState) {
		
	}

	@Override
	public void onRelease() {
		
	}

}
