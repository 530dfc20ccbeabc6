/*
 * Keeps a second history in mc_key_history through a HistoryTable and seeds it with a fixed list
 * of sample drugs whenever it is found empty. The sample list is parsed from a tab-separated
 * string into sampleDrugs on first need and reused on later calls.
 */
package com.nordador.emcdex.data;

import com.nordador.emcdex.model.DrugEntry;
import com.nordador.emcdex.model.Item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class KeyHistoryDao {	
	private static final HistoryTable historyTable = new HistoryTable("mc_key_history");
	
	private static final List sampleDrugs = new ArrayList();
	
	public static final void ensureTable() {
		historyTable.ensureTable();
	}
	
	public static final void addKeyHistory(Item item) {
		historyTable.saveHistory(item);
	}
	
	public static final List loadKeyHistory() {
		List result = historyTable.loadHistory();
		// An empty result means the table has no rows at all, since loadHistory only trims down to
		// ten.
		if(result.size() == 0) {
			if(sampleDrugs.size() == 0) {
				// Each line holds a cprid, a title and a body separated by tabs. The list is parsed
				// once and kept for later calls.
				String[] entries = "2217\t\u5730\u9ad8\u8f9b\tDigoxin\n2199\t\u963f\u53f8\u5339\u6797\tAspirin\n2719\t\u963f\u5947\u9709\u7d20\tAzithromycin\n2827\t\u963f\u83ab\u897f\u6797\tAmoxicillin\n2563\t\u5de6\u6c27\u6c1f\u6c99\u661f\tLevofloxacin\n3245\t\u5965\u7f8e\u62c9\u5511\tOmeprazole\n2007\t\u5730\u585e\u7c73\u677e\tDexamethasone\n".split("\n");
			    for(String entry: entries) {
			    	String[] fields = entry.split("\t");
			    	DrugEntry drug = new DrugEntry();
					drug.setCprid(Integer.parseInt(fields[0]));
					drug.setTitle(fields[1]);
					drug.setBody(fields[2]);
					sampleDrugs.add(drug);				
			    }
			}
			
			// Entries are saved in list order, so the last sample comes first when read back; all
			// seven fit under the ten-row cap.
			for(Iterator iter = sampleDrugs.iterator(); iter.hasNext(); ) {
				DrugEntry drug = (DrugEntry)iter.next();
				historyTable.saveHistory(drug);
			}
		}
		return historyTable.loadHistory();
	}

}
