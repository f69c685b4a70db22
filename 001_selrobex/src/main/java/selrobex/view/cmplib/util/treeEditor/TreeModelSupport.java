package selrobex.view.cmplib.util.treeEditor;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;

/**
 * Gestione dei listener di un TreeModel.
 */
public class TreeModelSupport {

    protected EventListenerList listenerList = new EventListenerList();

    public void addTreeModelListener(TreeModelListener listener) {
        listenerList.add(TreeModelListener.class, listener);
    }

    public void removeTreeModelListener(TreeModelListener listener) {
        listenerList.remove(TreeModelListener.class, listener);
    }
}
