/*
 * Shows one view that the caller builds, wrapped in a vertical LinearLayout, as the whole content
 * of the dialog.
 */
package net.ot24.et.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A dialog about one contact whose body is a view given by the caller (for instance the list of
 * the calls with that contact). The body sits in a vertical LinearLayout, so it may carry
 * LinearLayout.LayoutParams; without them it takes the full width and its own height.
 */
public class ContactDialog extends Dialog {

    public ContactDialog(Context context, View content) {
        super(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The caller's view is the container's only child, so the dialog's layout is entirely the
        // caller's.
        container.addView(content);
        setContentView(container);
    }
}
