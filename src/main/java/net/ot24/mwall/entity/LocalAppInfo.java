/*
 * Plain holder for one installed app: the constructor stores the package name in id, which is what
 * getPackageName returns, next to the label and both version fields.
 */
package net.ot24.mwall.entity;

/**
 * An app installed on the phone, as uploaded to the wall server; kept in the wall's db under its
 * package name.
 */
public class LocalAppInfo {

	/** the package name. */
	private String id;

	private String name;

	private String versionName;

	private int versionCode;

	public LocalAppInfo() {
	}

	public LocalAppInfo(String packageName, String name, String versionName, int versionCode) {
		this.id = packageName;
		this.name = name;
		this.versionName = versionName;
		this.versionCode = versionCode;
	}

	public String getPackageName() {
		return id;
	}

	public String getName() {
		return name;
	}
}
