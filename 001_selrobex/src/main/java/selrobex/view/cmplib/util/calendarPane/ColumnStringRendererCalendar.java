/*
 * Draws each calendar table cell as a JTextField showing the value of the CalItem at the cell's
 * column in that row's Settimana. One instance is reused for every cell of its column, so each
 * call resets border, font, colors and text for the cell being painted. Styling depends on the
 * item status, the column (0 the week cell, 7 marked "dom"), row 0, and whether the row can be
 * selected. An item matching CalItem's static selected date gets the selection colors last,
 * overriding everything before.
 */
package selrobex.view.cmplib.util.calendarPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * RenderString per la tabella del calendario.
 */
public class ColumnStringRendererCalendar
    extends JTextField
    implements TableCellRenderer {

    /**
     * Restituisce il componente che disegna il giorno della cella.
     * @param table JTable
     * @param value Object
     * @param isSelected boolean
     * @param hasFocus boolean
     * @param row int
     * @param column int
     * @return Component
     */
    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row, int column) {

        // The model yields a whole Settimana for each cell, and the item is picked with
        // get(column); a column outside 0 to 7 gives null here.
        Settimana item = (Settimana) table.getModel().getValueAt(row, column);
        // Disabled days never take the selected styling, even when the table reports the cell
        // selected.
        if (item.get(column).getStatus() == CalItem.DISABLED) {
            isSelected = false;
        }
        if (item.get(column).getStatus() == CalItem.TODAY) {
            this.setBorder(BorderFactory.createLineBorder(Color.red, 1));
        } else {
            this.setBorder(BorderFactory.createEmptyBorder());
        }
        this.setHorizontalAlignment(CENTER);

        if (table != null) {
            this.setBackground(table.getBackground());
            // Today's number uses a bold 13-point font, every other cell plain 11-point.
            this.setFont(item.get(column).getStatus() == CalItem.TODAY
                         ?
                         new Font("Default", Font.BOLD, 13)
                         :
                         new Font("Default", Font.PLAIN, 11));
            this.setPreferredSize(new Dimension(25, 25));
        }
        // controlla se può essere selezionato
        if (isSelected && item.canBeSelected()) {
            // Row 0 keeps its unselected colors even when selected; only the border below changes
            // for it.
            if (row != 0) {

                this.setForeground(UIManager.getColor("Table.selectionForeground"));
                this.setBackground(UIManager.getColor("Table.selectionBackground"));
                this.setFont(item.get(column).getStatus() == CalItem.TODAY
                             ?
                             new Font("Default", Font.BOLD, 13)
                             :
                             new Font("Default", Font.PLAIN, 11));

                // Column 0 keeps gray text on a light gray background instead of the selection
                // colors.
                if (column == 0) {
                    this.setForeground(Color.gray);
                    this.setBackground(new Color(222, 222, 222));
                } else if (column == 7) {
                    // In column 7, current-month days and today are red, others light gray.
                    this.setForeground(
                            item.get(column).getStatus() == CalItem.CURR ||
                            item.get(column).getStatus() == CalItem.TODAY ?
                            Color.red : Color.lightGray);
                }
                else {
                    this.setForeground(
                            item.get(column).getStatus() == CalItem.CURR ||
                            item.get(column).getStatus() == CalItem.TODAY ?
                            UIManager.getColor("Table.selectionForeground") : Color.lightGray);
                }

            }

            // Selected cells get an etched border, or the red line when the item is today.
            this.setBorder(item.get(column).getStatus() == CalItem.TODAY ?
                           BorderFactory.createLineBorder(Color.red, 1) : BorderFactory.createEtchedBorder());
        } else {
            // Unselected column 0 has gray text, with the light gray background everywhere but row
            // 0; in other columns, items whose status is neither CURR nor TODAY are light gray.
            if (column == 0) { // settimana
                this.setForeground(Color.gray);
                if (row != 0) {
                    this.setBackground(new Color(222, 222, 222));
                }
            }
            else {
                if (column == 7) { // dom
                    this.setForeground(
                            item.get(column).getStatus() != CalItem.CURR
                            && item.get(column).getStatus() != CalItem.TODAY ?
                            Color.lightGray : Color.red);
                }
                else {
                    this.setForeground(item.get(column).getStatus() != CalItem.CURR &&
                                       item.get(column).getStatus() != CalItem.TODAY ?
                                       Color.lightGray : Color.darkGray);
                }
            }

            // Applied after the column colors, so row 0 is always red in column 7 and gray
            // elsewhere.
            if (row == 0){
                if(column==7){// dom
                    this.setForeground(Color.red);
                }else{
                    this.setForeground(Color.gray);
                }
            }
            this.setFont(item.get(column).getStatus() == CalItem.TODAY ?
                         new Font("Default", Font.BOLD, 13)
                         :
                         new Font("Default", Font.PLAIN, 11));
        }

        // Checked after the table's own selection, so the stored selected date is highlighted even
        // when another cell holds the table selection.
        if (CalItem.isSelected(item.get(column))) {
            this.setForeground(UIManager.getColor("Table.selectionForeground"));
            this.setBackground(UIManager.getColor("Table.selectionBackground"));
        }
        this.setText(item.get(column).getValue());
        return this;
    }
}
