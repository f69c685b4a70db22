package selrobex.view.cmplib;

import selrobex.view.cmplib.animated.CmpSpinnerPane;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

/**
 * Esegue il SwingWorker e ne mostra l'avanzamento ("prg", -1 indeterminato) e il testo ("text")
 * fino alla sua fine.
 */
public class CmpProgressMonitor extends JDialog {

    private final CmpSpinnerPane spinnerPane = new CmpSpinnerPane("");
    private final JProgressBar progressBar = new JProgressBar(0, 100);

    public CmpProgressMonitor(SwingWorker worker) {
        setUndecorated(true);
        add(spinnerPane, BorderLayout.CENTER);
        add(progressBar, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
        worker.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if ("prg".equals(evt.getPropertyName())) {
                    int prg = (Integer) evt.getNewValue();
                    progressBar.setIndeterminate(prg < 0);
                    progressBar.setValue(Math.max(prg, 0));
                } else if ("text".equals(evt.getPropertyName())) {
                    spinnerPane.setString((String) evt.getNewValue());
                } else if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
                    dispose();
                }
            }
        });
        setVisible(true);
        worker.execute();
    }
}
