package net.ot24.et.logic.request;

import java.util.List;

import net.ot24.et.callback.BaseCallback;
import net.ot24.et.logic.entity.MyPackage;

/**
 * Callback that receives the package list GetPackageTask builds; the list is empty when the server
 * array is empty.
 */
public interface PackageListCallback extends BaseCallback {
	void onPackagesLoaded(List<MyPackage> packages);

}
