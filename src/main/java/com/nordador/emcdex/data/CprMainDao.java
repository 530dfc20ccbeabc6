/*
 * Reads chapter headers from Cpr_Main as Chapter objects, either one by cprid or all of them in
 * Chinese or English order. Both queries use the same nine-column select list, which parseCprMain
 * maps by position: cprid, both names, is_simple, both first codes and the three sort codes.
 */
package com.nordador.emcdex.data;

import SQLite3.TableResult;

import com.nordador.emcdex.model.Chapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class CprMainDao {
	public static final Chapter queryCprMain(int id) {
		Chapter r = null;
		String sql = "select cprid,gen_cname,gen_ename,is_simple,firstcode_ch,firstcode_en,sortcode_ch,sortcode_en,sortcode_class from Cpr_Main where cprid = " + id;
		TableResult tr = DbManager.queryTableSimple(sql);
		if(tr != null) {
			List lst = parseCprMain(tr);
			// Only the first row is used; no match or a failed query gives null.
			if(lst.size() > 0) {
				r = (Chapter) lst.get(0);
			}
		}
		return r;
	}
	
	private static List parseCprMain(TableResult tr) {
		List r = new ArrayList();
		for(String[] row:(Vector<String[]>) tr.rows) {
			int cnt = 0;
			Chapter item = new Chapter();
			for(String col:row) {				
				if(cnt==0) item.setId(Integer.parseInt(col));
				else if(cnt==1) item.setName(col);
				else if(cnt==2) item.setEnName(col);
				else if(cnt==3) item.setIsSimple(Integer.parseInt(col));
				else if(cnt==4) item.setFirstCodeCh(col);
				else if(cnt==5) item.setFirstCodeEn(col);
				else if(cnt==6) item.setSortCodeCh(Integer.parseInt(col));
				else if(cnt==7) item.setSortCodeEn(Integer.parseInt(col));
				else if(cnt==8) item.setSortCodeClass(Integer.parseInt(col));
				cnt++;
			}
			r.add(item);
		}
		return r;
	}
	
	public static final List queryAllCprMain(Boolean isEnglish) {
		String sql = "select cprid,gen_cname,gen_ename,is_simple,firstcode_ch,firstcode_en,sortcode_ch,sortcode_en,sortcode_class from Cpr_Main  ";

		// Rows are grouped by first code in the chosen language, then ordered by that language's
		// sort code.
		if(isEnglish) {
			sql += " order by firstcode_en,sortcode_en";
		} else {
			sql += " order by firstcode_ch,sortcode_ch";
		}
		TableResult tr = DbManager.queryTableSimple(sql);
		if(tr != null) {
			return parseCprMain(tr);
		}
		// A failed query returns null here, not an empty list.
		return null;
	}
}
