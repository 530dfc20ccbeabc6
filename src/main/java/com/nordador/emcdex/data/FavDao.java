/*
 * Keeps favorite entries in table mc_fav: createFavTable creates it once, addFav appends an entry,
 * and queryFavs reads all entries back newest first as DrugEntry objects. The table has to exist
 * before the other two methods run. Unlike the history tables, adding the same cprid twice stores
 * two rows.
 */
package com.nordador.emcdex.data;

import SQLite3.TableResult;

import com.nordador.emcdex.model.DrugEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class FavDao {
	private static List parseFavs(TableResult tr) {
		List r = new ArrayList();
		for(String[] row : (Vector<String[]>) tr.rows) {
			// A null column ends the row early. Entries whose cprid reads 0 are dropped.
			if(row != null) {
				DrugEntry i = new DrugEntry();
				int cnt = 0;
				for(String s:row) {
					if(s==null) break;
					if(cnt==0) i.setCprid(Integer.parseInt(s));
					else if(cnt==1) i.setBody(s);
					else if(cnt==2) i.setTitle(s);
					cnt++;
				}
				if(i.getCprid() != 0) r.add(i);
			}
		}
		return r;
	}
	
	public static final void createFavTable() {
		String sql = "SELECT COUNT(*) FROM sqlite_master where type='table' and name='mc_fav'";
		TableResult tr = DbManager.queryTableSimple(sql);
		int cnt = 0;
		// If the sqlite_master query fails, the count stays 0 and the create statement is still
		// attempted.
		if(tr != null && tr.rows.size()>0) {
			cnt = Integer.parseInt(((String[]) tr.rows.get(0))[0]);
		}
		if(cnt == 0) DbManager.execSql("create table mc_fav(id INTEGER PRIMARY KEY,cprid int,en_name nvarchar(512),cn_name nvarchar(512));", (String[])null);
	}
	
	public static final void addFav(DrugEntry d) {
		// Parameters fill the placeholders in order: cprid, body as en_name, title as
		// cn_name.
		String sql = "insert into mc_fav(cprid,en_name,cn_name) values(%Q,'%q','%q')";
		List parms = new ArrayList();
		parms.add(d.getCprid()+"");
		parms.add(d.getBody());
		parms.add(d.getTitle());
		String[] value = new String[3];
            value = (String[]) parms.toArray(value);
            DbManager.execSql(sql, value);
	}
	
	public static final List queryFavs() {
		List r = new ArrayList();
		// id is an INTEGER PRIMARY KEY, so new rows normally get a larger id and id desc lists the
		// latest addition first.
		String sql = "select cprid,en_name,cn_name from mc_fav order by id desc";
		TableResult tr = DbManager.queryTableSimple(sql);
		if(tr != null) {
			r = parseFavs(tr);
		}
		return r;
	}
}
