/*
 * Lists the user's call packages in an expandable list that is reloaded from the server each time
 * the screen resumes. onResume starts GetPackageTask with a PackageVThreeCallback, and a
 * successful load hands the list to showPackages. That method either shows the no-package text or
 * builds a new PackageListAdapter. The adapter is given the list view itself and a
 * PackageMessageHandler bound to this activity. isGroupExpandedAt exposes the list's expand state
 * to other classes in the package.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.logic.request.GetPackageTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.account.vthree.adapter.PackageListAdapter;
import net.ot24.et.ui.base.BaseActivity;

/**
 * The user's call packages (package/get): the first row is the default package, the others can
 * be chosen, renewed, bought or cancelled. The title names the package in use.
 */
public class PackageVThreeActivity extends BaseActivity implements View.OnClickListener {
    ExpandableListView packageListView;
    TextView packageTitleView;
    PackageListAdapter packageAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package);
        ((TextView) findViewById(R.id.view_title)).setText(R.string.package_title);
        // Both the back layout and the back arrow use this activity as their listener, and onClick
        // finishes the screen for either one.
        findViewById(R.id.view_title_back_lyt).setOnClickListener(this);
        findViewById(R.id.view_title_back).setOnClickListener(this);
        packageListView = (ExpandableListView) findViewById(R.id.package_ExpandableListView);
        packageTitleView = (TextView) findViewById(R.id.package_title_name);
        // A null indicator removes the default group arrow.
        packageListView.setGroupIndicator(null);
        packageListView.setOnGroupClickListener(new PackageGroupClickListener(this));
    }

    /**
     * The list is requested on every resume, so it is fresh when a renew screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // No request is made unless the stored uid is longer than three characters; otherwise the
        // screen keeps whatever it showed before.
        if (AppConfig.getUid().length() > 3) {
            new GetPackageTask(context).execute(new PackageVThreeCallback(this));
        }
    }

    final void showPackages(List<MyPackage> packages) {
        // An empty list writes the no-package text into the title view and hides the list; a
        // non-empty list does not set the title here.
        if (packages.size() <= 0) {
            packageTitleView.setText(R.string.package_no_package);
            packageListView.setVisibility(View.GONE);
        } else {
            packageListView.setVisibility(View.VISIBLE);
            // A new adapter is built on every load and replaces the previous one.
            packageAdapter = new PackageListAdapter(context, packages, packageListView, new PackageMessageHandler(this));
            packageListView.setAdapter(packageAdapter);
        }
    }

    boolean isGroupExpandedAt(int position) {
        return packageListView.isGroupExpanded(position);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
