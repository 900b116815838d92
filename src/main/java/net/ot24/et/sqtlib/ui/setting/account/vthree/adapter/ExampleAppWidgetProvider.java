/*
 * Home-screen widget that opens WelcomeActivity when its button is tapped. Each update binds every
 * widget id to the myappwidget layout with that click action.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.adapter;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.WelcomeActivity;

public class ExampleAppWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {
        for (int appWidgetId: appWidgetIds) {
            Intent intent = new Intent(context, WelcomeActivity.class);
            // Request code 0 and flags 0 are used for every id, so all widgets share one matching
            // PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    0, intent, 0);
            // appwidget绑定了一个布局文件，我们这个布局文件作为appwidget显示的样式
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.myappwidget);

            // android应用程序和其动作以及系统本身都有绑定关系，所以这里通过一个pendingintent的方式来完成给某个组件绑定事件
            views.setOnClickPendingIntent(R.id.button, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only delegates to the base class, which dispatches widget broadcasts such as updates to
        // onUpdate.
        super.onReceive(context, intent);
    }
}
