/*
 * Opens a dialog listing the individual call records behind one call-log row. On click it fetches
 * the record maps for the stored position from the adapter and shows them in a new ListView bound
 * by a SimpleAdapter. It then gives the same list and the shown dialog to a
 * CallLogItemClickListener, so a picked record can be acted on.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

import net.ot24.et.dialog.ContactDialog;
import net.ot24.et.sqtlib.R;

// 通话记录点击
	class CallLogClickListener implements View.OnClickListener {
		
		final CallLogAdapter owner;
		final int position;
		
		CallLogClickListener(CallLogAdapter callLogAdapter,int position) {
			owner = callLogAdapter;
			this.position=position;
		}

		@Override
		public void onClick(View v) {
			List<Map<String, Object>> list = owner.getRecordList(position);
			ListView listview=new ListView(owner.context);
			listview.setFadingEdgeLength(0);
			Display display = owner.activity.getWindowManager().getDefaultDisplay();
			int height = display.getHeight();
			// The height cap is two thirds of the display height, for example 1280 pixels on a
			// 1920-pixel-tall screen.
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2*height/3);
            // Only lists with more than 6 records get the fixed height; shorter lists keep the
            // ListView's default size.
            if (list.size() > 6) {
            	listview.setLayoutParams(params);
			}
			Drawable dw=owner.activity.getResources().getDrawable(R.drawable.horizontal_line);
			listview.setDivider(dw);
			listview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			// Each map's img, time and duration values fill the call type icon, call time and
			// duration views of the row layout, matched by array order.
			SimpleAdapter adapter = new SimpleAdapter(
					owner.context, 
					list, 
					R.layout.item_call_log_dialog, 
					new String[] {"img", "time", "duration"}, 
					new int[] {R.id.call_dialog_calltype_img, R.id.call_dialog_calltime_tv, R.id.call_dialog_calldraation_tv});
			listview.setAdapter(adapter);
			ContactDialog contactDialog=owner.createDialog(listview);
			contactDialog.show();
			
			// The item listener gets the same list the adapter shows, so a tapped position indexes
			// the right map.
			listview.setOnItemClickListener(new CallLogItemClickListener(this, list, contactDialog));
		}
		
	}
