/*
 * Loads drug names as Drug objects, joined to their chapter names in cpr_main, either for one drug
 * class or for a free-text search. Both queries select the same nine columns in the order
 * parseDrugs reads them. searchDrugs then reorders its matches so that prefix hits come first.
 */
package com.nordador.emcdex.data;

import SQLite3.TableResult;

import com.nordador.emcdex.model.Drug;
import com.nordador.emcdex.model.Item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class DrugDao {
	public static final List queryDrugsByClass(int classId) {
		List drugs = new ArrayList();
		String sql = "select " +
				 DbManager.prefixEach("pkid,drug_nameid,cprid,search_code,sortcode,drug_name,name_type", "a.") + "," +
				 DbManager.prefixEach("gen_cname,gen_ename", "c.") +
				" from drug a " +
  			    "inner join classlinkdrug b on a.cprid = b.cprid " +
  			    "inner join cpr_main c on a.cprid = c.cprid ";
		
		 // For a class only rows with name_type 1 are listed; a drug reaches the class through
		 // classlinkdrug by its cprid.
		 sql += "where b.classid = "+ classId + " and a.name_type=1 order by sortcode_class";
		 TableResult tr = DbManager.queryTableSimple(sql);
		if(tr != null) {
			drugs = parseDrugs(tr);
		}
		return drugs;
	}

	private static List parseDrugs(TableResult tr) {
		List r = new ArrayList();
		for(String[] row:(Vector<String[]>) tr.rows) {
			int cnt = 0;			
			Drug item = new Drug();
			for(String col:row) {
				// Null columns, such as the cpr_main names when the left join in searchDrugs finds
				// no chapter, become empty strings.
				if(col == null) col = "";
			
				if(cnt == 0) item.setId(Integer.parseInt(col));
				else if(cnt==1) item.setDrugNameId(Integer.parseInt(col));
				else if(cnt==2) item.setCprid(Integer.parseInt(col));
				else if(cnt==3) item.setSearchCode(col);
				else if(cnt==4) item.setSortCode(Integer.parseInt(col));
				else if(cnt==5) item.setDrugName(col);
				else if(cnt==6) item.setNameType(Integer.parseInt(col));
				else if(cnt==7) item.setCnName(col);
				else if(cnt==8) item.setEnName(col);				
				cnt++;
			}
			r.add(item);
		}
		return r;
	}

	public static final List searchDrugs(String filter) {
		// prefix matches come first, all other matches after them
		List s1 = new ArrayList();
		List s2 = new ArrayList();
		// The escaped filter is wrapped in % on both sides, so it matches anywhere in search_code
		// or drug_name; the same value fills both placeholders.
		String kw = "%" + DbManager.escapeLike(filter) + "%";
		String sql = "select " + 
			    DbManager.prefixEach("pkid,drug_nameid,cprid,search_code,sortcode,drug_name,name_type", "a.") + "," +
			    DbManager.prefixEach("gen_cname,gen_ename", "b.") +
			" from Drug a " +
			"left join cpr_main b on a.cprid = b.cprid " +
			"where search_code like '%q' escape '/' or drug_name like '%q' escape '/' order by sortcode";

		TableResult tr = DbManager.queryTable(sql, new String[]{kw, kw});

				if(tr != null) {
					Iterator drugs = parseDrugs(tr).iterator();
					while(drugs.hasNext()) {
						// For filter "asp": search code "ASPL" goes first; search code "ZZ" with
						// name "Aspirin" goes first; search code "" with name "Aspirin" goes to
						// the rest.
						Drug drug = (Drug)drugs.next();
						// Entries go first when their search code starts with the filter, or when their
						// drug name does and the search code is not empty. The comparison ignores case.
						if(drug.getSearchCode().toUpperCase().startsWith(filter.toUpperCase()) ||
							(!drug.getSearchCode().equals("") && drug.getDrugName().toUpperCase().startsWith(filter.toUpperCase()))) {
							s1.add(drug);
						} else {
							s2.add(drug);
						}
					}
					// The rest are appended after the prefix hits, and both groups keep the
					// sortcode order of the query.
					Iterator rest = s2.iterator();
					while(rest.hasNext()) {
						Item item = (Item)rest.next();
						s1.add(item);
					}
					return s1;
				}
				return s1;
	}
}
