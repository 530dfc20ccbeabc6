/*
 * Gives static access to a history kept in the mc_history table, handing table creation, saving
 * and loading to one shared HistoryTable.
 */
package com.nordador.emcdex.data;

import com.nordador.emcdex.model.Item;

import java.util.List;

public final class HistoryDao {
	private static final HistoryTable table = new HistoryTable("mc_history");
	
	public static final void ensureHistoryTable() {
		table.ensureTable();
	}
	
	public static final void addHistory(Item i) {
		table.saveHistory(i);
	}
	
	public static final List queryHistory() {
		return table.loadHistory();
	}
}
