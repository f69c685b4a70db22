/*
 * A small panel that puts an animated spinner beside a text label using GroupLayout. The spinner's
 * animation starts as soon as the components are built. The caption comes from the constructor or
 * from setString; the no-argument constructor leaves the label reading "lblProgress".
 */
package selrobex.view.cmplib.animated;

import selrobex.view.cmplib.CmpLabel;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class CmpSpinnerPane extends JPanel
{
	private CmpLabel lblProgress;
	private CmpSpinner spinnerLoader1;

	public CmpSpinnerPane() {
		initComponents();
	}
	
	public CmpSpinnerPane(String caption)
	{
		initComponents();
		lblProgress.setText(caption);
	}

	public void setString(String caption) {
		lblProgress.setText(caption);
	}
	
	private void initComponents()
	{
        lblProgress = new CmpLabel();
        spinnerLoader1 = new CmpSpinner();
        spinnerLoader1.startAnimation();
        
        lblProgress.setText("lblProgress");

        spinnerLoader1.setOpaque(false);

        // The spinner gets its own GroupLayout with a 32-pixel gap in each direction, which gives
        // it a preferred size of 32 by 32 while letting it grow.
        GroupLayout spinnerLoader1Layout = new GroupLayout(spinnerLoader1);
        spinnerLoader1.setLayout(spinnerLoader1Layout);
        spinnerLoader1Layout.setHorizontalGroup(
            spinnerLoader1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        spinnerLoader1Layout.setVerticalGroup(
            spinnerLoader1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally there is a 12 px margin, then the spinner fixed at its preferred width and
        // a related-component gap, then the label, preferred at 93 px and taking any extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(spinnerLoader1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblProgress, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE)
                .addContainerGap()));
        // Vertically the spinner and label are centred on each other below the container gap, and
        // the trailing gap absorbs extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(spinnerLoader1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblProgress, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
	}
}
