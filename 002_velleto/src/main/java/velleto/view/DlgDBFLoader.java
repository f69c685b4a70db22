package velleto.view;

import selrobex.view.cmplib.animated.CmpSpinnerPane;

import velleto.model.DBFLoaderTask;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

/**
 * Caricamento degli archivi nelle tabelle in memoria: mostra l'archivio in lettura e il suo avanzamento
 * e si chiude quando DBFLoaderTask ha finito.
 */
public class DlgDBFLoader extends JDialog {

    private final CmpSpinnerPane spinnerPane = new CmpSpinnerPane("caricamento archivi");
    private final JProgressBar progressBar = new JProgressBar(0, 100);

    public DlgDBFLoader(Frame parent, boolean modal, boolean createMemoryTable) {
        super(parent, modal);
        setTitle("Caricamento archivi");
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        add(spinnerPane, BorderLayout.CENTER);
        add(progressBar, BorderLayout.SOUTH);
        setSize(360, 110);
        setLocationRelativeTo(parent);

        DBFLoaderTask task = new DBFLoaderTask(this, createMemoryTable);
        task.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if ("currentOp".equals(evt.getPropertyName())) {
                    spinnerPane.setString((String) evt.getNewValue());
                } else if ("progress".equals(evt.getPropertyName())) {
                    progressBar.setValue((Integer) evt.getNewValue());
                }
            }
        });
        task.execute();
        setVisible(true);
    }
}
