/*
 * The application implements this and sets it in App.navigator; the library calls it to open the
 * app's login, register, main and settings screens, to get the app's classes, base URL and
 * intents, and to pass on messages and data that arrive.
 */
package net.ot24.et.define;

import android.content.Context;
import android.content.Intent;

/** The screens and settings of the app that the base library reaches. */
public interface Navigator {

    void startLogin();

    void startRegister();

    Intent startCall();

    Intent getMainIntent(Context c);

    Class getMainActivityClass();

    Class getCallServiceClass();

    void startHigherSetting();

    String getBaseUrl();

    void initAppSettings();

    void onReceiveMessage(String text, boolean showDialog);

    void clearNotifications();

    void onReceiveData(String data, String fromTitle);
}
