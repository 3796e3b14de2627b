/*
 * Holds an app id and Context, and reports a fixed package name and the version name that the
 * package manager gives for it.
 */
package com.qq.e.comm.managers.status;

import android.content.Context;

import com.qq.e.comm.util.StringUtil;

public class APPStatus {

	private String appId;
	private Context context;

	public APPStatus(String appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	public String getAPPID() {
		return appId;
	}

	public String getAPPName() {
		return "com.example.android.app";
	}

	public String getAPPVersion() {
		String appName = getAPPName();
		String version = null;
		if (!StringUtil.isEmpty(appName)) {
			try {
				// Any failure in the lookup leaves version null, so callers get null instead of an
				// exception.
				version = context.getPackageManager().getPackageInfo(appName, 0).versionName;

			} catch (Exception e) {
			}
		}
		return version;
	}
}
