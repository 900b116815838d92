/*
 * Plain data for one banner. The five-argument constructor leaves id null. TopHeader reads icon
 * and title to draw the banner, and reads type with typevalue to decide what a tap opens.
 */
package net.ot24.mwall.entity;

/**
 * One banner on top of the wall's list, cached in the wall's db. ver is the version of the whole
 * banner list; type "1" means typevalue is the package name of a wall app.
 */
public class TopItem {

	/** row id, given by the db when the row is saved. */
	private Long id;

	private String ver;

	private String title;

	private String icon;

	private String type;

	private String typevalue;

	public TopItem() {
	}

	public TopItem(String ver, String title, String icon, String type, String typevalue) {
		this.ver = ver;
		this.title = title;
		this.icon = icon;
		this.type = type;
		this.typevalue = typevalue;
	}

	public Long getId() {
		return id;
	}

	public String getVer() {
		return ver;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public String getType() {
		return type;
	}

	public String getTypevalue() {
		return typevalue;
	}
}
