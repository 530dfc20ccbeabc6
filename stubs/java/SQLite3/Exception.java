/*
 * Stand-in for the encrypting SQLite wrapper's exception (outside code that can't be had here).
 */
package SQLite3;

public class Exception extends java.lang.Exception {
	public Exception(String message) {
		super(message);
	}
}
