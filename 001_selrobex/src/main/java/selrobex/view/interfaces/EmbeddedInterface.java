package selrobex.view.interfaces;

import selrobex.view.AbstractViewPanel;
import selrobex.view.BasicInternalFrame;

import java.awt.Window;

/**
 * Componente incorporato con un modello, un gestore e i relativi contenitori
 * 
 * @param <T> tipo parametrico
 * @param <M> tipo parametrico
 */
public interface EmbeddedInterface<T, M> {

    void setModel(T model);

    void setManager(M manager);

    void setWindowAncestor(Window window);

    void setEmbeddedComponentAncestor(AbstractViewPanel panelAncestor);

    void setInternalFrameAncestor(BasicInternalFrame frame);

    void initDefault();

    void setEnabled(boolean value);
    
    boolean isEnabled();

    void initVarieEdEventuali();
}
