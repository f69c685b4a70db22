/*
 * Immutable record of one table cell edit: the row and column indexes, the object behind that row,
 * and the cell's value before and after the edit. Only the constructor sets the fields, and every
 * getter just returns one of them.
 */
package selrobex.util;

public class EditCellInfo {

   private int row;
   private int column;
   private Object tableRowObject;
   private Object cellOldValue, cellNewValue;


   public EditCellInfo(int row, int column, Object tableRowObject, Object cellOldValue, Object cellNewValue) {
      this.row = row;
      this.column = column;
      this.tableRowObject = tableRowObject;
      this.cellOldValue = cellOldValue;
      this.cellNewValue = cellNewValue;
   }

   public int getRow() {
      return row;
   }

   public int getColumn() {
      return column;
   }

   public Object getTableRowObject() {
      return tableRowObject;
   }


   public Object getCellOldValue() {
      return cellOldValue;
   }

   public Object getCellNewValue() {
      return cellNewValue;
   }

   /**
    * Lists the new value before the old one. Null values and a null row object print as "null".
    */
   public String toString() {
      return "EditCellInfo (row = " + row + ", column = " + column + ", cellNewValue = " + cellNewValue + ", cellOldValue = " + cellOldValue + ", tableRowObject = " + tableRowObject + ") ";
   }

}
