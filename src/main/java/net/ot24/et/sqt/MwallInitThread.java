package net.ot24.et.sqt;

import net.ot24.et.EtApplication;
import net.ot24.et.sqtlib.R;
import net.ot24.mwall.WallManager;

// Initializes the app wall off the main thread.
class MwallInitThread extends Thread {

    final MyApplication application;

    MwallInitThread(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        // Runs on this thread, off the caller's thread. EtApplication.getInstance() must already
        // return a live instance.
        WallManager.getInstance().init(this.application,
        EtApplication.getInstance().getString(R.string.config_mWallKey));
    }

}
