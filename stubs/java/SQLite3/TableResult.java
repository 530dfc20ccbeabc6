/*
 * Stand-in for the encrypting SQLite wrapper's query result (outside code that can't be had here):
 * the rows of a query, each a String[] with SQL NULL as null.
 */
package SQLite3;

import java.util.Vector;

public class TableResult {
	public Vector rows = new Vector();
}
