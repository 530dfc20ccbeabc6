/*
 * Reads drug class records from DrugClass as Term objects: queryDrugClasses lists the children of
 * one parent, and queryDrugClass fetches a single class by its classid. Both share the
 * seven-column select list that parseDrugClasses maps by position.
 */
package com.nordador.emcdex.data;

import SQLite3.TableResult;

import com.nordador.emcdex.model.Term;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class DrugClassDao {
	public static final List queryDrugClasses(int classId) {
		// Children come back ordered by classid; a failed query returns null rather than an empty
		// list.
		String sql = "select pkid,classid,title_code,title_ch,title_en,parentid,is_leaf from DrugClass where parentid=" + classId + " order by classid";
		TableResult tr = DbManager.queryTableSimple(sql);
		if(tr != null) {
			return parseDrugClasses(tr);
		}
		return null;
	}
	
	private static List parseDrugClasses(TableResult tr) {
		List r = new ArrayList();
		for(String[] row:(Vector<String[]>) tr.rows) {
			int cnt = 0;
			Term item = new Term();
			for(String col:row) {				
				if(cnt == 0) item.setId(Integer.parseInt(col));
				else if(cnt==1) item.setClassId(Integer.parseInt(col));
				else if(cnt==2) item.setCode(col);
				else if(cnt==3) item.setTitleCn(col);
				else if(cnt==4) item.setTitleEn(col);
				else if(cnt==5) item.setParentId(Integer.parseInt(col));
				else if(cnt==6) item.setIsLeaf(Integer.parseInt(col));
				cnt++;
			}
			r.add(item);
		}
		return r;
	}
	
	public static final Term queryDrugClass(int classId) {
		Term r = null;
		String sql = "select pkid,classid,title_code,title_ch,title_en,parentid,is_leaf from DrugClass where ClassId = " + classId + " ";
		TableResult tr = DbManager.queryTableSimple(sql);
		if(tr != null) {
			List lst = parseDrugClasses(tr);
			// The class is matched by classid, not pkid; only the first matching row is kept, and
			// no match gives null.
			if(lst.size() > 0) {
				r = (Term) lst.get(0);
			}
		}
		return r;
	}
}
