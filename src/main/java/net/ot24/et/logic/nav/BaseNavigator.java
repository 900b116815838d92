package net.ot24.et.logic.nav;

import net.ot24.et.define.Navigator;

/** Base of the app's navigator. */
public abstract class BaseNavigator implements Navigator {
}
