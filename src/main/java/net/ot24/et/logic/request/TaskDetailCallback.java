package net.ot24.et.logic.request;

import java.util.List;

import net.ot24.et.callback.BaseCallback;
import net.ot24.et.logic.entity.GiftTask;

/**
 * Callback that receives the GiftTask objects TaskDetailTask filled in, in the order the reply
 * lists them.
 */
public interface TaskDetailCallback extends BaseCallback {
	void onTasksLoaded(List<GiftTask> loadedTasks);

}
