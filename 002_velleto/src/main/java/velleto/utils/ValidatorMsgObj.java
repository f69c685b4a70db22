/*
 * Holds one validation message with its column and row; toString prints "(row, col) msg" and a
 * line separator, so row comes first although the constructor takes column first.
 */
package velleto.utils;

public class ValidatorMsgObj {
	
	private int col;
	private int row;
	private String msg;
	
	public ValidatorMsgObj(int col, int row, String msg) {
		super();
		this.col = col;
		this.row = row;
		this.msg = msg;
	}

	public void setCol(int col) {
		this.col = col;
	}
	
	public void setRow(int row) {
		this.row = row;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public int getCol() {
		return col;
	}

	public int getRow() {
		return row;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public String toString() {
		return ("(" + row + ", " + col +") " + msg + System.getProperty("line.separator"));
	}

}
