package net.ot24.et.logic.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.App;
import net.ot24.et.logic.entity.GiftTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests details for a list of GiftTask objects by id. It fills each matching object from the
 * reply, marks it with client status 1, writes it through App.DatabaseDao and collects it for a
 * TaskDetailCallback. buildRequest must run before handleResponse, because buildRequest fills the
 * id map that replies are matched against.
 */
public class TaskDetailTask extends BaseRequest {

	/**
	 * Filled in reply order, which need not match the order of requestedTasks.
	 */
	List<GiftTask> loadedTasks = new ArrayList<GiftTask>();
	Map<String, GiftTask> tasksById = new HashMap<String, GiftTask>();

	List<GiftTask> requestedTasks;

	public TaskDetailTask(Context context, List<GiftTask> tasks,
			boolean showLoading) {
		super(context, "task/detail", showLoading);
		requestedTasks = tasks;
	}

	@Override
	public void buildRequest(JSONObject json) throws JSONException {
		json.put("method", "task.detail");
		JSONObject param = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		for (GiftTask task : requestedTasks) {
			jsonArray.put(task.getId());
			// When ids repeat, the map keeps the last task with that id, so only that object is
			// updated.
			tasksById.put(task.getId(), task);
		}
		param.put("taskids", jsonArray);
		json.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		JSONArray array = result.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			JSONObject info = array.getJSONObject(i);
			String taskId = info.getString("id");
			String title = info.getString("title");
			String gift = info.getString("gift");
			String status = info.getString("status");
			String content = info.getString("content");
			String description = info.getString("description");

			GiftTask task = tasksById.get(taskId);
			task.setTitle(title);
			task.setGift(gift);
			task.setStatus(status);
			task.setContent(content);
			task.setDescription(description);
			task.setClientStatus(1);
			loadedTasks.add(task);

			App.DatabaseDao.update(task);
		}

		((TaskDetailCallback) callback).onTasksLoaded(loadedTasks);
	}

}
