package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

/**
 * Callback that receives RegManuTask's msg and verify strings; verify "0" means the user was
 * saved.
 */
public interface RegManuCallback extends BaseCallback {
	void onRegManuResult(String message, String verify);
}
