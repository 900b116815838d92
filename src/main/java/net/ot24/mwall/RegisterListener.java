package net.ot24.mwall;

import net.ot24.mwall.request.RegisterCallback;

/**
 * listen the callback of register api
 * 
 */
class RegisterListener implements RegisterCallback {

	final WallManager manager;

	/**
	 * Instantiates a new register listener.
	 * 
	 * @param manager
	 *            the manager
	 */
	RegisterListener(WallManager manager) {
		this.manager = manager;
	}

	@Override
	public void onError(String error, String debug, String desc) {

	}

	@Override
	public void onFinish() {

	}

}
