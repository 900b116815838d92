package net.ot24.mwall.request;

import net.ot24.et.callback.BaseCallback;

/**
 * callback of the uuid register request.
 * 
 */
public interface RegisterCallback extends BaseCallback {

}
