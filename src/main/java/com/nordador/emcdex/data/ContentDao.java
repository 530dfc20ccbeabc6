/*
 * Loads the content sections of one chapter from cpr_content and turns each row into a Record.
 * queryContents builds the query and parseContents maps columns by their position in the select
 * list, so the two must be kept in step. Sections come back ordered by cpr_seqnum, then
 * cpr_seqnum2.
 */
package com.nordador.emcdex.data;

import SQLite3.TableResult;

import com.nordador.emcdex.model.Record;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class ContentDao {
	public static final List queryContents(int id) {
		List r = new ArrayList();
		String sql = "select pkid,cprid,cpr_phname,cpr_seqnum,cpr_seqnum2,cpr_content from cpr_content where cprid = " 
		+ id + " order by cpr_seqnum,cpr_seqnum2";
		TableResult tr = DbManager.queryTableSimple(sql);
		// A failed query leaves the empty list, so this method never returns null.
		if(tr != null) {
			r = parseContents(tr);
		}
		return r;
	}
		
		private static List parseContents(TableResult tr) {
			List r = new ArrayList();
			for(String[] row:(Vector<String[]>) tr.rows) {
				int cnt = 0;				
				Record item = new Record();
				for(String col:row) {
					if(cnt == 0) item.setId(Integer.parseInt(col));
					else if(cnt==1) item.setCprid(Integer.parseInt(col));
					else if(cnt==2) item.setTitle(col);
					else if(cnt==3) item.setLevel(Integer.parseInt(col));
					else if(cnt==4) item.setPage(Integer.parseInt(col));
					else if(cnt==5) item.setBody(col);
					cnt++;
				}
				r.add(item);
			}
			return r;
		}	
}
