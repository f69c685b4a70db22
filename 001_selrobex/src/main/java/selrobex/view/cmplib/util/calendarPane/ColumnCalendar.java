package selrobex.view.cmplib.util.calendarPane;

/**
 * Colonna della tabella del calendario.
 */
public class ColumnCalendar implements Cloneable {

    /** Allineamento della colonna. */
    private int alignment;

    /** Larghezza della colonna. */
    private int size;

    /** Se si può selezionare la colonna. */
    private boolean canBeSelected;

    /**
     * Costruttore.
     */
    public ColumnCalendar() {
    }

    /**
     * Clona la colonna.
     * @return Object
     * @throws java.lang.CloneNotSupportedException
     */
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Restituisce il valore del campo alignment
     * @return int
     */
    public int getAlignment() {
        return alignment;
    }

    /**
     * Restituisce il valore del campo size
     * @return int
     */
    public int getSize() {
        return size;
    }

    /**
     * ritorna se può essere selezionato
     * @return boolean
     */
    public boolean getCanBeSelected() {
        return canBeSelected;
    }

    /**
     * Setta il valore del campo alignment
     * @param alignment int
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /**
     * Setta il valore del campo size
     * @param size int
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Per settare se può essere selezionato.
     * @param canBeSelected boolean
     */
    public void setCanBeSelected(boolean canBeSelected) {
        this.canBeSelected = canBeSelected;
    }

    /**
     * costruttore.
     * @param alignment int
     * @param size int
     * @param canBeSelected boolean
     */
    public ColumnCalendar(int alignment, int size, boolean canBeSelected) {
        this.alignment = alignment;
        this.size = size;
        this.canBeSelected = canBeSelected;
    }

}
