/*
 * Backs the A-Z drug list with a List of Chapter items. getView fills a recycled cell_druglist row
 * with the Chinese and English names, and getItemId returns the chapter id. getPositionForSection
 * lets a letter index find the first row whose Chinese or English first code starts with a given
 * letter; the english flag, fixed at construction, chooses which code.
 */
package com.nordador.emcdex.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordador.emcdex.R;
import com.nordador.emcdex.model.Chapter;

import java.util.List;

/**
 * The A-Z list: one row per monograph, grouped by the first letter of its Chinese or English name.
 */
public final class AlphabetAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * A raw List: every element is cast to Chapter, so any other element type throws
	 * ClassCastException in getItemId, getView or getPositionForSection.
	 */
	private final List chapters;
	private final boolean english;

	public AlphabetAdapter(Context context, List chapters, boolean english) {
		this.context = context;
		this.chapters = chapters;
		this.english = english;
	}

	@Override
	public int getCount() {
		return chapters.size();
	}

	@Override
	public Object getItem(int position) {
		return chapters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((Chapter) chapters.get(position)).getId();
	}

	/**
	 * A linear scan that returns the first match, so the jump lands on the start of a group only
	 * when the list is already sorted by the chosen code. Null or empty codes are skipped, and -1
	 * means no row has that letter. The first char is upper-cased before the compare, so section
	 * must be an upper-case letter to match.
	 */
	public int getPositionForSection(char section) {
		for (int i = 0; i < chapters.size(); i++) {
			Chapter chapter = (Chapter) chapters.get(i);
			String letter = english ? chapter.getFirstCodeEn() : chapter.getFirstCodeCh();
			if (letter != null && letter.length() > 0
					&& Character.toUpperCase(letter.charAt(0)) == section)
				return i;
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when one is given; a new row is inflated only when it is null.
		if (convertView == null)
			convertView = View.inflate(context, R.layout.cell_druglist, null);
		Chapter chapter = (Chapter) chapters.get(position);
		((TextView) convertView.findViewById(R.id.title_cn)).setText(chapter.getName());
		((TextView) convertView.findViewById(R.id.title_eng)).setText(chapter.getEnName());
		return convertView;
	}
}
