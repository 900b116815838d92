/*
 * Holds one wall app as a plain data object. The long constructor sets the server fields, and the
 * download list changes the local download fields. The state moves between the constants below,
 * and loaded and total drive the percent shown.
 */
package net.ot24.mwall.entity;

/**
 * One app of the wall: what the server says about it (a row of a list page, or the details of
 * one app) and its local download state. Rows are kept in the wall's db by the app's id; a row
 * with a download state is also an entry of the {@link DownloadList}.
 */
public class AppInfo {

	/** not downloaded. */
	public static final int STATE_NONE = 0;

	/** queued, waiting for a free download slot. */
	public static final int STATE_WAITING = 1;

	/**
	 * running now; progress updates loaded and total.
	 */
	public static final int STATE_DOWNLOADING = 2;

	/**
	 * stopped by the user; the partial apk stays, so the next start resumes it.
	 */
	public static final int STATE_PAUSED = 3;

	/**
	 * the download reported an error; a later start resumes from the bytes already loaded.
	 */
	public static final int STATE_FAILED = 4;

	/** the apk is downloaded and waits to be installed. */
	public static final int STATE_DOWNLOADED = 5;

	/** installed after the download. */
	public static final int STATE_INSTALLED = 6;

	private int id;

	private String title;

	private String message;

	private String icon;

	/** the apk's address. */
	private String download;

	private String downnum;

	private String worth;

	/** "1" when the server knows the app is installed on this device. */
	private String install;

	/**
	 * the package name; the download list finds entries and names apk files by it.
	 */
	private String pack;

	/**
	 * the size as text from the server; the download list parses it to check free space before a
	 * fresh download.
	 */
	private String size;

	private String ver;

	/** screenshot addresses, ";"-joined. */
	private String images;

	/** the list page the row came from, 0 for a single query. */
	private int pageNo;

	/** the version code of the app on the wall. */
	private int code;

	/** the unit of worth. */
	private String unit;

	private int state;

	/** bytes downloaded. */
	private long loaded;

	/** the apk's size in bytes, 0 while unknown. */
	private long total;

	/** when the download finished (ms). */
	private long downloadTime;

	public AppInfo() {
	}

	public AppInfo(int id, String title, String message, String icon, String download,
			String downnum, String worth, String install, String pack, String size, String ver,
			String images, int pageNo, int code, String unit) {
		this.id = id;
		this.title = title;
		this.message = message;
		this.icon = icon;
		this.download = download;
		this.downnum = downnum;
		this.worth = worth;
		this.install = install;
		this.pack = pack;
		this.size = size;
		this.ver = ver;
		this.images = images;
		this.pageNo = pageNo;
		this.code = code;
		this.unit = unit;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getIcon() {
		return icon;
	}

	public String getDownload() {
		return download;
	}

	public String getDownnum() {
		return downnum;
	}

	public String getWorth() {
		return worth;
	}

	/**
	 * set to "1" by the download list once the phone reports the install.
	 */
	public void setInstall(String install) {
		this.install = install;
	}

	public String getPack() {
		return pack;
	}

	public String getSize() {
		return size;
	}

	public String getVer() {
		return ver;
	}

	/** the screenshot addresses. */
	public String[] getImageList() {
		// Null or empty text gives an empty array instead of one empty address. Example:
		// "a.png;b.png" gives two entries.
		if (images == null || images.length() == 0) {
			return new String[0];
		}
		return images.split(";");
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getCode() {
		return code;
	}

	public String getUnit() {
		return unit;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public long getLoaded() {
		return loaded;
	}

	public void setLoaded(long loaded) {
		this.loaded = loaded;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public long getDownloadTime() {
		return downloadTime;
	}

	public void setDownloadTime(long downloadTime) {
		this.downloadTime = downloadTime;
	}

	/** the download's progress in percent. */
	public int getPercent() {
		// Example: 2,500,000 loaded of 10,000,000 gives 25. The long product avoids int overflow
		// for big files, and an unknown total of 0 gives 0 instead of a division by zero.
		return total > 0 ? (int) (loaded * 100 / total) : 0;
	}
}
