/*
 * Fills the title bar of the activity's current layout: the title text, a left button that
 * finishes the activity, and a right button wired to the caller's listener. A null title shows as
 * empty text, and a null left or right text hides that whole button container. The layout must
 * contain the view_title ids, because the casts and calls assume those views exist.
 */
package net.ot24.et.sqtlib.ui.util;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;

public class TitleBarHelper {

  public static void setupTitleBar(Activity activity, String title,
      String leftText, String rightText, View.OnClickListener l) {
    if (title == null) {
      title = "";
    }
    // 设置顶部标题
    TextView viewTitle = (TextView) activity.findViewById(R.id.view_title);
    viewTitle.setText(title);

    // Both the button and its surrounding container get the listener, so a tap anywhere in that
    // area acts.
    View.OnClickListener backListener = new BackClickListener(activity);

    LinearLayout backLyt = (LinearLayout) activity
        .findViewById(R.id.view_title_back_lyt);
    // 判断左按钮文字是否存在
    if (leftText != null) {
      // 左按钮功能
      Button buttonBack = (Button) activity.findViewById(R.id.view_title_back);
      buttonBack.setText(leftText);
      buttonBack.setOnClickListener(backListener);
      backLyt.setOnClickListener(backListener);
    } else {
      backLyt.setVisibility(View.GONE);
    }

    LinearLayout rightLyt = (LinearLayout) activity
        .findViewById(R.id.view_title_right_lyt);
    // 判断右按钮文字是否存在
    if (rightText != null) {
      // 右按钮功能
      Button buttonRight = (Button) activity
          .findViewById(R.id.view_title_right);
      buttonRight.setText(rightText);
      buttonRight.setOnClickListener(l);
      rightLyt.setOnClickListener(l);
    } else {
      rightLyt.setVisibility(View.GONE);
    }

  }

}
