/*
 * Supplies static menu content: the app version code, icons and titles for the "more" list, the
 * abbreviation titles, picture drawables and a temp data path. Icon index i in getMoreIcon matches
 * title i in getMoreTitles.
 */
package com.nordador.emcdex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.nordador.emcdex.R;

import java.util.ArrayList;
import java.util.List;

public final class AppContent {
	/**
	 * Raw lists that are built on first request and then reused for the life of the process.
	 */
	private static List abbrevTitles = null;
	private static List moreTitles = null;

	/**
	 * Returns 0 when the package info cannot be found.
	 */
	public static final int getVersionCode(Context ctx) {
		int versionCode = 0;
		try {
			versionCode = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Indexes 0 to 9 follow the order of getMoreTitles. Any other index returns null.
	 */
	public static Drawable getMoreIcon(Resources resources, int index) {
		switch (index) {
		case 0:
			return resources.getDrawable(R.drawable.editor);
		case 1:
			return resources.getDrawable(R.drawable.service_terms);
		case 2:
			return resources.getDrawable(R.drawable.edit_summary_ico);
		case 3:
			return resources.getDrawable(R.drawable.law_ico);
		case 4:
			return resources.getDrawable(R.drawable.more_fav);
		case 5:
			return resources.getDrawable(R.drawable.more_feedback);
		case 6:
			return resources.getDrawable(R.drawable.more_rank);
		case 7:
			return resources.getDrawable(R.drawable.more_aboutus);
		case 8:
			return resources.getDrawable(R.drawable.upgrade);
		case 9:
			return resources.getDrawable(R.drawable.more_quit);

		}

		return null;
	}

	/**
	 * Every call returns the same cached list, so changes a caller makes to it stay for later
	 * callers.
	 */
	public static List<String> getMoreTitles() {
		if (moreTitles == null) {
			moreTitles = new ArrayList();
			moreTitles.add("编审人员");
			moreTitles.add("前　言");
			moreTitles.add("编写说明");
			moreTitles.add("法律声明");
			moreTitles.add("收藏夹");
			moreTitles.add("意见反馈");
			moreTitles.add("软件评分");
			moreTitles.add("关于我们");
			moreTitles.add("检查升级");
			moreTitles.add("解除绑定");
		}
		return moreTitles;
	}

	/**
	 * Creates the emcdex folder on each call if it is missing, then returns the path.
	 */
	public static final String getTmpDataPath() {
		String tmpdb = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/emcdex"
				+ "/tmp.data";
		FileUtil.ensureParentDir(tmpdb);
		return tmpdb;
	}

	public static synchronized List getAbbrevTitles() {
		if (abbrevTitles == null) {
			abbrevTitles = new ArrayList();
			abbrevTitles.add("缩略语对照表");
			abbrevTitles.add("部分相关医药学名词介绍");
			abbrevTitles.add("医药学部分常用计算公式");
			abbrevTitles.add("CFDA发布的部分撤市药品");
			abbrevTitles.add("FDA批准上市的部分新药");
		}
		return abbrevTitles;
	}

	/**
	 * Index -1 or 5 gives "", because only 0 to 4 exist.
	 */
	public static String getAbbrevTitle(int index) {
		List titles = AppContent.getAbbrevTitles();
		if (titles.size() > 0 && index >= 0 && index < titles.size()) {
			return (String) titles.get(index);
		}
		return "";
	}

	/**
	 * Indexes 0 to 4 map to pic1 to pic5. Every other value falls back to pic1.
	 */
	public static Drawable getPicDrawable(Resources resources, int index) {
		switch (index) {
		case 0:
			return resources.getDrawable(R.drawable.pic1);
		case 1:
			return resources.getDrawable(R.drawable.pic2);
		case 2:
			return resources.getDrawable(R.drawable.pic3);
		case 3:
			return resources.getDrawable(R.drawable.pic4);
		case 4:
			return resources.getDrawable(R.drawable.pic5);
		default:
			return resources.getDrawable(R.drawable.pic1);
		}
	}
}
