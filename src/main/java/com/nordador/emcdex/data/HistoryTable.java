/*
 * Maintains a capped list of recent entries, at most one per cprid, in a named SQLite table.
 * ensureTable creates the table if needed, saveHistory replaces any row with the same cprid by a
 * new one, and loadHistory trims the table to the newest maxRows rows before reading them back
 * newest first. HistoryDao and KeyHistoryDao each own one instance on a different table.
 */
package com.nordador.emcdex.data;

import SQLite3.TableResult;

import com.nordador.emcdex.model.DrugEntry;
import com.nordador.emcdex.model.Item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class HistoryTable {
	private int maxRows;
	private String tableName;

	public HistoryTable(String n) {
		this.tableName = n;
		// At most ten rows remain after each loadHistory call.
		this.maxRows = 10;
	}
	
	private static List parseHistory(TableResult tr) {
		List r = new ArrayList();
		for(String[] row : (Vector<String[]>) tr.rows) {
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
	
	public final void ensureTable() {
		String sql = "SELECT COUNT(*) FROM sqlite_master where type='table' and name='" + tableName + "'";
		TableResult tr = DbManager.queryTableSimple(sql);
		int cnt = 0;
		if(tr != null && tr.rows.size()>0) {
			cnt = Integer.parseInt(((String[]) tr.rows.get(0))[0]);
		}
		if(cnt == 0) DbManager.execSql("create table " + tableName + "(id INTEGER PRIMARY KEY,cprid int,en_name nvarchar(512),cn_name nvarchar(512));", (String[])null);
	}
	
	public final void saveHistory(Item r) {
		int cprid = r.getCprid();
		// Deleting the old row first keeps each cprid once and, since the reinsert gets a new id,
		// moves it to the top of the list.
		String sql = "delete from  " + tableName + " where cprid = " + cprid;
		DbManager.execSql(sql, (String[])null);

		// Parameter order is cprid, body as en_name, title as cn_name.
		sql = "insert into " + tableName + "(cprid,en_name,cn_name) values(%Q,'%q','%q')";		
		List parms = new ArrayList();
		parms.add(r.getCprid()+"");
		parms.add(r.getBody());
		parms.add(r.getTitle());
		String[] value = new String[3];
        value = (String[]) parms.toArray(value);
        DbManager.execSql(sql, value);       
	}
	
	/**
	 * Example of the trim: rowids 1 to 15 give the newest ten as 6 to 15 with minimum 6, so rows 1
	 * to 5 are deleted; with ten rows or fewer nothing is deleted.
	 */
	public final List loadHistory() {
		// keep only the newest maxRows rows
		DbManager.execSql("delete from  " + tableName + " where rowid < (select min(rowid) from (Select rowid From " + tableName + " order by rowid desc Limit " + maxRows + "))", (String[])null);

		List r = new ArrayList();
		String sql = "select cprid,en_name,cn_name from " + tableName + " order by id desc";
		TableResult tr = DbManager.queryTableSimple(sql);
		if(tr != null) {
			Iterator range = parseHistory(tr).iterator();
			while(range.hasNext()) {
				DrugEntry he = (DrugEntry)range.next();
				r.add(he);
			}
			return r;
		}
		return r;
	}}
