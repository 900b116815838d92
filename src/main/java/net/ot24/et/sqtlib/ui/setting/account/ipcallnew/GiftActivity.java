/*
 * Loads the user's gift packages, shows them in a two-group expandable list and lets the user
 * claim one. onCreate sets up the list and starts GiftLoadRequest. parseGiftPackage turns the raw
 * JSON kept in App.RequestParams under GiftLoadRequest.KEY into a GiftPackage and passes it to
 * showGiftPackage. That method installs a new adapter, and onGiftGroupItemClick reads the
 * adapter's valid packages to send GiftBuyRequest for the chosen one.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import net.ot24.et.utils.ErrorLogger;
import net.ot24.et.App;
import net.ot24.et.logic.entity.GiftPackage;
import net.ot24.et.logic.entity.GiftPackage.BasePackage;
import net.ot24.et.logic.request.GiftBuyRequest;
import net.ot24.et.logic.request.GiftLoadRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.adapter.GiftHistoryAdapter;
import net.ot24.et.ui.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's gift packages: group 0 holds those that can be claimed, group 1 the expired ones. A
 * claimed gift closes the screen with result 1.
 */
public class GiftActivity extends BaseActivity {
	ExpandableListView giftList;
	TextView emptyText;
	GiftHistoryAdapter giftAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_history_activity);
		((TextView) findViewById(R.id.gift_yu_title)).setText(R.string.gift_history_title);
		findViewById(R.id.gift_yu_back).setOnClickListener(new GiftCloseListener(this));
		giftList = (ExpandableListView) findViewById(R.id.gift_history_expandablelstview);
		emptyText = (TextView) findViewById(R.id.gift_history_empty);
		// A null indicator removes the default expand arrow from each group.
		giftList.setGroupIndicator(null);
		giftList.setOnChildClickListener(new GiftChildClickListener(this));
		// The request starts only after the views and listeners are set, so its results find them
		// ready.
		new GiftLoadRequest(this).execute(new GiftCallback(this));
	}

	/**
	 * Shows the gift packages that the last gift request stored (App.RequestParams
	 * "gift_package"); nothing stored leaves the screen as it is.
	 */
	final void parseGiftPackage() {
		String stored = (String) App.RequestParams.get(GiftLoadRequest.KEY);
		if (stored == null) {
			return;
		}
		try {
			// Expected shape: an object with a "gift" array whose items hold the string fields v,
			// s and e, plus an optional "hint".
			JSONObject json = new JSONObject(stored);
			JSONArray array = json.getJSONArray("gift");
			BasePackage[] packages = new BasePackage[array.length()];
			// A missing gift array, or a missing v, s or e in any item, throws JSONException and
			// drops the whole list; nothing is shown and the error is only logged. Two items give
			// a packages array of length 2.
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				packages[i] = new BasePackage();
				packages[i].setV(item.getString("v"));
				packages[i].setS(item.getString("s"));
				packages[i].setE(item.getString("e"));
			}
			GiftPackage gift = new GiftPackage();
			gift.setGiftPackage(packages);
			// optString returns an empty string when hint is absent, so a missing hint never fails
			// the parse.
			gift.setGiftHint(json.optString("hint"));
			showGiftPackage(gift);
		} catch (JSONException e) {
			ErrorLogger.log(e);
		}
	}

	private void showGiftPackage(GiftPackage gift) {
		// A new adapter is built on every call and replaces any earlier one.
		giftAdapter = new GiftHistoryAdapter(this, gift);
		giftList.setAdapter(giftAdapter);
		// An account without any gift shows only the empty text.
		if (gift.getGiftPackage().length == 0) {
			emptyText.setVisibility(View.VISIBLE);
			giftList.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.GONE);
			giftList.setVisibility(View.VISIBLE);
			// Both groups are opened at once, which relies on the adapter reporting at least two
			// groups.
			giftList.expandGroup(0);
			giftList.expandGroup(1);
		}
	}

	/**
	 * Claims the valid gift at childPosition of group 0; the result goes to GiftResultCallback.
	 */
	final void onGiftGroupItemClick(int childPosition) {
		// childPosition indexes the adapter's list of valid packages, so showGiftPackage must have
		// set giftAdapter first; the package's s value is what the claim request sends.
		BasePackage pack = giftAdapter.getValidPackages().get(childPosition);
		new GiftBuyRequest(this, pack.getS()).execute(new GiftResultCallback(this));
	}
}
