/*
 * Extends JTable into a data-bound grid over an AbstractCmpTableModel, whose value is the model's
 * row Vector, and keeps a per-row status (no action, added, updated, deleted, error) in step with
 * the model rows. initRowStatus records the current rows as a baseline, storing a HashcodeStatus
 * per row hash code; the "value" listener later checks the selected row against that entry to mark
 * it updated or added. Loading runs in SwingWorkers that call setLoading, which starts a
 * Timer-driven spinner painted over the table and, when loading ends, rebuilds statuses from
 * pendingStatuses. The first paintComponent with a model finds the enclosing scroll pane, sizes
 * the columns and, in editing-optimized mode, attaches a RowNumberTable header that most mutators
 * repaint.
 */
package selrobex.view.cmplib;

import selrobex.controller.BindingController;
import selrobex.util.ReflectionEquals;
import selrobex.util.ReflectionUtils;
import selrobex.util.SwingUtils;
import selrobex.view.AbstractViewDialogEditor;
import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.GuiStatics;
import selrobex.view.cmplib.util.RowNumberTable;
import selrobex.view.cmplib.util.tableEditor.MetaDataManagerEditor;
import selrobex.view.cmplib.util.tableRenderer.InteractiveRenderer;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.CmpTableFiller;
import selrobex.view.interfaces.CmpTablePagedFiller;
import selrobex.view.interfaces.SwingCommon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * As a BoundComponent it accepts any Collection in setValue, but getValue hands back the model's
 * own Vector, or null when that Vector is empty.
 */
public class CmpTable extends JTable implements
		BoundComponent<Collection<?>>, SwingCommon {
	/**
	 * Row status codes kept in rowStatus, one per model row in model order; ROW_ERROR replaces the
	 * requested action whenever the model's isRowOk rejects the row.
	 */
	public static final int ROW_NO_ACTION = 0;
	public static final int ROW_ADDED = 1;
	public static final int ROW_UPDATED = 2;
	public static final int ROW_DELETED = 3;

	public static final int ROW_ERROR = -1;

	/**
	 * Read at the first paint to pick the table's layout (row header and cell editing, or
	 * single-row read-only), and on every "value" event to decide whether row statuses are
	 * recomputed.
	 */
	private boolean editingOptimized = false;

	private AbstractCmpTableModel model;
	private CmpTableColumnModel cmpTableColumnModel;
	private boolean fitToViewportVisibleRect = true;
	private JScrollPane scrollPane;
	private RowNumberTable rowTable;
	/**
	 * Cleared by the first paintComponent call that finds a model, so the scroll-pane and column
	 * setup runs once per table.
	 */
	private boolean firstPaint = true;
	private ListSelectionListener listSelectionListener;
	/**
	 * Column editors whose property changes this table already re-fires.
	 */
	private Vector<MetaDataManagerEditor> forwardedEditors = new Vector<MetaDataManagerEditor>();
	/**
	 * Keyed by a row object's hashCode; rows with equal hash codes share one entry, and the later
	 * put replaces the earlier one.
	 */
	private Hashtable<Integer, HashcodeStatus> rowHashcodes;
	/**
	 * Baseline copies of the rows, index-aligned with rowStatus.
	 */
	private Vector snapshot;
	private Vector<Integer> rowStatus;
	/**
	 * View positions of visible columns whose configured size is zero or less, collected by
	 * mngFitToViewPort; this class only fills it.
	 */
	private Vector<Integer> autoFitColumns;
	private Color defaultForeground;
	private Color defaultBackground;
	private Color defaultSelectionForeground;
	private Color defaultSelectionBackground;

	private static final int DIAMETER = 16;

	/**
	 * Pairs an action code with an object: the baseline copy inside rowHashcodes, or the raw value
	 * inside pendingStatuses.
	 */
	class HashcodeStatus {
		int action;
		Object o;

		public HashcodeStatus(int action, Object o) {
			super();
			this.action = action;
			this.o = o;
		}

	}

	// Bars data
	/**
	 * The number of bars in the progress animation.
	 */
	private static final int BAR_COUNT = 12;

	/** The bars used to draw the animation. */
	private static Area[] bars;

	/**
	 * The color scheme for the progress, a gradation of gray shades.
	 */
	private static Color[] colors;

	/**
	 * The animation timer. This component animates itself, instead of relying
	 * on external threads.
	 */
	private Timer timer;

	/** Current animation frame. */
	private int currentBar = 0;

	/**
	 * Both flags gate paintProgress; with isDisplayedWhenStopped true the spinner is drawn on
	 * every loading paint even if the timer is not running.
	 */
	private boolean painted = true;
	private boolean isDisplayedWhenStopped = true;

	/** The amount to be filled in the pie. */
	private int currentValue = 0;

	/**
	 * The maximum value for the pie. If it's zero, this component will paint
	 * the turning bars, otherwise, it will paint a pie filling up in
	 * proportion.
	 */
	private int maxValue = 0;

	/**
	 * True between setLoading(true) and setLoading(false); while set, paintComponent draws the
	 * progress overlay and updateRowStatus queues statuses instead of applying them.
	 */
	private boolean loading;

	/**
	 * Kept so the corner icon can call fetchRows again for a larger page.
	 */
	private CmpTablePagedFiller pagedFiller;

	public AbstractCmpTableModel getCmpTableModel() {
	    return model;
    }

	@Override
	public void tableChanged(TableModelEvent e) {
		// The row header is repainted so its numbering follows inserted and removed rows.
		super.tableChanged(e);
		if (rowTable!=null)
		    rowTable.repaint();
	}

	@Override
	public void editingStopped(ChangeEvent e) {
		super.editingStopped(e);
		if (rowTable!=null)
		    rowTable.repaint();
		// A null old value makes both events fire every time; the "value" event also drives the
		// status recomputation listener set up in the constructor.
		firePropertyChange("editingStopped", null, getSelectedValue());
		firePropertyChange("value", null, getValue());
	}

	@Override
	public void setRowHeight(final int row,final int rowHeight) {
		super.setRowHeight(row, rowHeight);
		if (rowTable!=null) {
			// The row header gets the same height later on the event thread, so both tables keep
			// matching row positions.
			SwingUtilities.invokeLater(new Runnable(){

				public void run() {
					rowTable.setRowHeight(row,rowHeight);
					rowTable.repaint();
				}

			});
		}
	}

	public int getModelRowCount() {
		// -1 means no AbstractCmpTableModel has been set.
		return model != null ? model.getRowCount() : -1;
	}

	/**
	 * Paints a progress animation.
	 * <p>
	 * The animation consists of 12 gray bars in a circular progress indicator.
	 * Depending on the value of {@code currentValue} and {@code maxValue}, it
	 * will paint all the bars or a pie filled in proportion.
	 */
	private void paintProgress(Graphics g) {
		Graphics2D g2D = (Graphics2D) g;
		// Paint only when "painted" is true and, unless the
		// displayedWhenStopped flag is on, only while the timer is running
		if (painted && (isDisplayedWhenStopped || timer.isRunning())) {
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			// A non-zero maxValue selects the pie; stopAnimation resets it to zero, so the next
			// load starts with bars.
			if (maxValue != 0) {
				paintPie(g2D);
			} else {
				paintBars(g2D);
			}
		}
	}

	/**
	 * columnIndex is a model index, resolved to its TableColumn through the custom column model,
	 * not a view position.
	 */
	public void toggleColumnVisible(int columnIndex) {
		TableColumn column = cmpTableColumnModel
				.getColumnByModelIndex(columnIndex);
		boolean visible = cmpTableColumnModel.isColumnVisible(column);
		cmpTableColumnModel.setColumnVisible(column, !visible);

	}

	public void setColumnVisible(int columnIndex, boolean visible) {
		TableColumn column = cmpTableColumnModel
				.getColumnByModelIndex(columnIndex);
		cmpTableColumnModel.setColumnVisible(column, visible);
	}

	/**
	 * Fills the grid in a background worker
	 *
	 * @param filler
	 */
	public void fillRows(final CmpTableFiller filler) {
		getfillerSwingWorker(filler).execute();
	}

	/**
	 * Same work as fillRows, but the worker is returned unstarted so the caller chooses when to
	 * execute it and can wait on its result.
	 */
	public SwingWorker getfillerSwingWorker(final CmpTableFiller filler) {
		// The filler's getRows runs on the worker thread after setLoading(true); done() then sets
		// the rows and calls setLoading(false) on the event thread, and replaces the statuses
		// rebuilt by setLoading(false) with a fresh ROW_NO_ACTION baseline of the loaded rows.
		return new SwingWorker() {
			private Collection rows;

			@Override
			protected Integer doInBackground() throws Exception {
				setLoading(true);
				rows = filler.getRows();
				return null;
			}
			@Override
			protected void done() {
				setValue(rows);
				setLoading(false);
				initRowStatus();
			}
		};
	}

	/**
	 * A null value is ignored; otherwise the selected row's object is replaced, or the value is
	 * appended and selected when no row is selected.
	 */
	public void updateRow(Object value) {
		if (value != null) {
			stopCellEditing();

			int viewRow = getSelectedRow();
			if (viewRow != -1) {
				// Sorting is enabled in the constructor, so the view row must be converted before
				// the model is addressed.
				int modelRow = convertRowIndexToModel(viewRow);

				model.setElementAtRow(value, modelRow);

				model.fireTableRowsUpdated(modelRow, modelRow);

				firePropertyChange("value", null, getValue());

			} else {
				model.addElement(value);
				// selectValue runs later on the event thread and locates the appended value by
				// equals.
				selectValue(value);
			}


		}
	}

	/**
	 * Each call re-reads from offset 0 a count of the current rows plus 500, so the table grows by
	 * up to one page per call: with 500 rows loaded it asks for 1000. The whole result replaces
	 * the value on the event thread, and the previously selected view row is scrolled back into
	 * view.
	 */
	private void fetchRows() {
		new SwingWorker() {
			private int selectedRow;
			private List rows;

			@Override
			protected Object doInBackground() throws Exception {
				selectedRow = getSelectedRow();
				setLoading(true);
				AbstractCmpTableModel model = (AbstractCmpTableModel) getModel();
				rows = pagedFiller.getRows(0,
						model.getRowCount() + GuiStatics.FETCH_PAGE_SIZE);
				return null;

			}

			@Override
			protected void done() {
				setValue(rows);
				if (selectedRow != -1)
					scrollToRow(selectedRow);
				setLoading(false);
				initRowStatus();
			}
		}.execute();
	}

	/**
	 * Stores the paged filler, loads the first page (an empty model asks for 500 rows) and places
	 * a clickable icon in the lower-right corner of the enclosing scroll pane that loads the next
	 * page.
	 */
	public void fillRows(final CmpTablePagedFiller filler) {
		pagedFiller = filler;
		fetchRows();
		JLabel lbl = new JLabel(new ImageIcon(this.getClass().getResource(
				"/selrobex/view/cmplib/resource/add.png")));
		lbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
		lbl.setToolTipText("altre righe...");
		lbl.addMouseListener(new MouseListener() {
			@Override
			public void mouseClicked(MouseEvent e) {
				fetchRows();
			}

			@Override
			public void mousePressed(MouseEvent e) {}

			@Override
			public void mouseReleased(MouseEvent e) {}

			@Override
			public void mouseEntered(MouseEvent e) {}

			@Override
			public void mouseExited(MouseEvent e) {}
		});
		JScrollPane scroll = SwingUtils.getRelativeScrollPane(this);
		// A JScrollPane shows its lower-right corner only when both scroll bars are present, so
		// both are forced on to keep the icon visible.
		scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		scroll.setCorner(JScrollPane.LOWER_RIGHT_CORNER, lbl);
	}

	/**
	 * Turns a value into a pie and paints it.
	 */
	private void paintPie(Graphics2D g) {
		// Centers a DIAMETER-wide circle in the component: a 401x301 table gives width 400 and
		// height 300, so x = 192 and y = 142.
		int width = this.getWidth() - 1;
		int height = this.getHeight() - 1;
		int x = width / 2 - DIAMETER / 2;
		int y = height / 2 - DIAMETER / 2;

		// The pie is filled with a simple color.
		g.setColor(UIManager.getColor("TabbedPane.shadow"));
		// x and y in fillArc measure the upper-left corner of the bounding
		// rectangle
		int degreesToFill = degreesFilledBy(currentValue, maxValue);
		// Start angle 90 is twelve o'clock; the negative extent from degreesFilledBy sweeps
		// clockwise.
		g.fillArc(x, y, // Position
				DIAMETER, DIAMETER, // Size of drawing area
				90, // Angle in the y-axis
				degreesToFill);

		// Draw the border of the pie
		Stroke originalStroke = g.getStroke();
		g.setStroke(new BasicStroke(1.5f));
		// An extent of -360 always draws the full outline, whatever the progress.
		g.drawArc(x, y, DIAMETER, DIAMETER, 90, -360);
		g.setStroke(originalStroke);
	}

	/**
	 * The number of degrees to be filled in a pie after
	 * <code>currentValue</code> out of <code>maxValue</code> has been
	 * processed.
	 * <p>
	 * The result is negative, so that the arc is filled clockwise.
	 */
	private static int degreesFilledBy(int currentValue, int maxValue) {
		// For 25 of 100 this gives -360 * 0.25 = -90, a quarter turn; the int cast truncates
		// toward zero.
		return (int) (-360.0 * ((double) currentValue / maxValue));
	}

	/**
	 * Paints the bars in a turning wheel. The turning is simulated by
	 * shifting the colors of the bars by one at each frame.
	 */
	private void paintBars(Graphics2D g) {
		// Places the 16-pixel spinner at the bottom of the visible area: scrolled to y = 200 in a
		// 300-high viewport, ny = 200 + 300 - 16 = 484. The parent must be a JViewport or the cast
		// throws.
		int ny = getVisibleRect().y + ((JViewport) getParent()).getHeight()
				- (16);

		// The bars were built in their own small coordinate space; this moves that origin 16
		// pixels right and down to ny.
		g.transform(AffineTransform.getTranslateInstance(16, ny));

		for (int i = 0; i < bars.length; i++) {
			// The colors shift one step per frame: with currentBar 3, bar 0 takes colors[3] and
			// bar 11 takes colors[(3 + 11) % 12] = colors[2], so the gradient appears to rotate.
			g.setColor(colors[(currentBar + i) % colors.length]);
			g.fill(bars[i]);
		}
	}

	/**
	 * Creates the animation timer.
	 */
	private void initTimer() {
		// Fires every 50 ms, about 20 frames a second, on the event thread.
		timer = new Timer(50, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				animateOneFrame();
			}
		});
		timer.setRepeats(true);
	}

	/**
	 * Starts the animation.
	 */
	public void startAnimation() {
		timer.start();
	}

	/**
	 * Stops the animation.
	 */
	public void stopAnimation() {
		timer.stop();
		// Resetting both values returns the indicator to bar mode for the next run.
		maxValue = 0;
		currentValue = 0;
		repaint();
	}

	/**
	 * Moves the animation one frame ahead and repaints it.
	 */
	private void animateOneFrame() {
		// Wraps after the last bar so currentBar stays within 0..11.
		currentBar = (currentBar + 1) % bars.length;
		repaint();
	}

	/**
	 * Indicates if this component should be displayed when the animation isn't
	 * running; the default is {@code true}.
	 *
	 * @return true if the component is displayed while the animation is
	 *         stopped.
	 */
	public boolean isDisplayedWhenStopped() {
		return isDisplayedWhenStopped;
	}

	/**
	 * Indicates if this component should be displayed when the animation isn't
	 * running.
	 *
	 * @param newState
	 *            true if the component should be visible, false otherwise.
	 */
	public void setDisplayedWhenStopped(boolean newState) {
		// Repaints only on an actual change; the same rule applies in setPainted.
		if (isDisplayedWhenStopped != newState) {
			isDisplayedWhenStopped = newState;
			repaint();
		}
	}

	/**
	 * Sets whether the progress animation is painted.
	 *
	 * @param newState
	 *            true if the animation should be painted, false otherwise.
	 */
	public void setPainted(boolean newState) {
		if (painted != newState) {
			painted = newState;
			repaint();
		}
	}

	/**
	 * Sets the value of progress. Depending on the given arguments, the
	 * animation will be displayed as a pie or as turning bars.
	 */
	public void setProgress(int newCurrentValue, int newMaxValue) {
		int oldCurrentValue = currentValue;
		int oldMaxValue = maxValue;

		currentValue = newCurrentValue;
		maxValue = newMaxValue;

		// Repaints in bar mode or when the filled angle changes by a whole degree: going from 10
		// to 11 of 1000 gives -3 both times (-3.6 and -3.96 truncated), so no repaint happens.
		if (maxValue == 0 || degreesFilledBy(oldCurrentValue, oldMaxValue) != degreesFilledBy(currentValue,
						maxValue)) {
			repaint();
		}
	}

	/**
	 * Initializes the color scheme used to draw the turning bars.
	 */
	private static synchronized void initColors() {
		// The arrays are static and shared by every table; synchronized so concurrent construction
		// fills them only once.
		if (colors != null) {
			// It's been already initialized (colors are shared among all
			// instances)
			return;
		}
		colors = new Color[BAR_COUNT];
		// From darkest to brightest
		for (int i = 0; i < colors.length; i++) {
			// Brightness rises toward 210: i = 0 gives 210 - 128 = 82, i = 1 gives 146, i = 11
			// gives 200 since 128 / 12 truncates to 10.
			int value = 210 - (128 / (i + 1));
			colors[i] = new Color(value, value, value);
		}
	}

	/**
	 * Initializes the bars used to draw the progress animation.
	 */
	private static synchronized void initBars() {
		if (bars != null) { // It's been already initialized (bars
			// are shared among all instances)
			return;
		}
		bars = new Area[BAR_COUNT];

		// Each bar is rotated a further 2π / -12, i.e. -30 degrees, spacing the twelve bars evenly
		// around the circle.
		double fixedAngle = 2.0 * Math.PI / (-bars.length);
		for (double i = 0.0; i < bars.length; i++) {
			Area primitive = makeBar();

			Point2D.Double center = new Point2D.Double(8, 8);

			AffineTransform toCircle = AffineTransform.getRotateInstance(
					fixedAngle * i, center.getX(), center.getY());

			AffineTransform toBorder = AffineTransform.getTranslateInstance(
					45.0, -6);
			AffineTransform toScale = AffineTransform.getScaleInstance(0.1, 0.1);

			// The order matters: each bar is pushed 45 units out along x, then rotated about (8,
			// 8), then scaled to a tenth, so a radius just under 90 units ends up just under 9
			// pixels.
			primitive.transform(toBorder);
			primitive.transform(toCircle);
			primitive.transform(toScale);

			bars[(int) i] = primitive;
		}
	}

	/**
	 * Creates the shape of a single bar of the progress animation.
	 */
	private static Area makeBar() {
		// A 50x20 capsule: a rectangle spanning x 6 to 36 joined with 20-wide circles at x 0 and x
		// 30, giving rounded ends.
		int barThickness = 20;
		Rectangle2D.Double body = new Rectangle2D.Double(6, 0, 30,
				barThickness);
		Ellipse2D.Double head = new Ellipse2D.Double(0, 0, barThickness,
				barThickness);
		Ellipse2D.Double tail = new Ellipse2D.Double(30, 0, barThickness,
				barThickness);

		Area tick = new Area(body);
		tick.add(new Area(head));
		tick.add(new Area(tail));

		return tick;
	}

	public CmpTable() {
		// The custom column model is installed first so the column visibility methods have it; row
		// sorting is turned on, which is why view and model rows are converted throughout, and
		// auto-resize is off so columns keep their preferred widths.
		cmpTableColumnModel = new CmpTableColumnModel();
		setColumnModel(cmpTableColumnModel);
		setFillsViewportHeight(true);
		setAutoCreateRowSorter(true);
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		if (GuiStatics.TABLE_ROW_HEIGHT != -1)
			setRowHeight(GuiStatics.TABLE_ROW_HEIGHT);

		setFont(new Font(GuiStatics.TABLE_FONT_NAME,
				GuiStatics.DEFAULT_FONT_STYLE, GuiStatics.TABLE_FONT_SIZE));

		setIntercellSpacing(new Dimension(0, 0));
		snapshot = new Vector();
		rowStatus = new Vector<Integer>();
		rowHashcodes = new Hashtable();
		autoFitColumns = new Vector<Integer>();

		// Publishes the selected row object as "currentSelection" once a selection change settles.
		// Methods that change selection or rows themselves detach it first and reattach it
		// afterwards, so their own changes are not reported.
		listSelectionListener = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					Object o = getSelectedValue();

					firePropertyChange("currentSelection", null, o);

					if (rowTable != null)
						rowTable.repaint();
				}
			}
		};
		// When editing is optimized, each "value" event re-rates the selected row: a row failing
		// isRowOk becomes ROW_ERROR, an unknown hash code becomes ROW_ADDED, and a known one keeps
		// its recorded action if ReflectionEquals finds it equal to the baseline copy, otherwise
		// ROW_UPDATED.
		addPropertyChangeListener("value", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (isEditingOptimized() && rowHashcodes != null) {

					int viewRow = getSelectedRow();
					if (viewRow != -1) {
						int modelRow = convertRowIndexToModel(viewRow);
						Object o = model.getElementAtRow(modelRow);
						if (model.isRowOk(modelRow)) {
							int hc = o.hashCode();
							if (rowHashcodes.containsKey(hc)) {
								HashcodeStatus hashcodeStatus = rowHashcodes
										.get(hc);
								rowStatus.setElementAt(ReflectionEquals.equals(
										hashcodeStatus.o, o) ? hashcodeStatus.action
										: ROW_UPDATED, modelRow);
							} else
								rowStatus.setElementAt(ROW_ADDED, modelRow);
						} else
							rowStatus.setElementAt(ROW_ERROR, modelRow);

						if (rowTable != null)
							rowTable.repaint();
					}
				}
			}
		});
		// Bars and colors are built once and shared; each table gets its own timer.
		initBars();
		initColors();
		initTimer();
	}

	public Vector<Integer> getAutoFitColumns() {
		return autoFitColumns;
	}

	public Object getSelectedValue() {
		int selectedRow = getSelectedRow();
		// Returns null with no selection; the view row is converted since sorting can reorder
		// rows.
		return selectedRow != -1 ? model
				.getElementAtRow(convertRowIndexToModel(selectedRow)) : null;
	}

	@Override
	public void setModel(TableModel dataModel) {
		// For an AbstractCmpTableModel, every model change is republished as a "value" event and
		// the column captions are appended to the model's column list before JTable builds columns
		// from it. Such a model without column properties is stored here but never passed to
		// JTable.
		if (dataModel instanceof AbstractCmpTableModel) {
			model = (AbstractCmpTableModel) dataModel;
			model.addTableModelListener(new TableModelListener() {
				public void tableChanged(TableModelEvent e) {
					firePropertyChange("value", null, getValue());
				}
			});
			List<CmpTableColumnProperties> cmpTableColumnProperties = model
					.getColumnProperties();
			if (cmpTableColumnProperties != null) {
				for (CmpTableColumnProperties property : cmpTableColumnProperties) {
					model.getColumns().add(property.getHeaderColumnCaption());
				}
				super.setModel(dataModel);
				// A click on the header of the blank filler column that mngFitToViewPort appends,
				// whose model index lies past the model's columns, sorts nothing.
				setRowSorter(new TableRowSorter<TableModel>(dataModel) {
					@Override
					public void toggleSortOrder(int column) {
						if (column < getModel().getColumnCount())
							super.toggleSortOrder(column);
					}
				});
				setColumnProperties(cmpTableColumnProperties);
			}
		} else
			super.setModel(dataModel);
	}

	private Color colorForRow(int row) {
		// Even view rows take the alternate color, odd rows the table background.
		return row % 2 == 0 ? GuiStatics.TABLE_ALTERNATE_ROW_COLOR
				: getBackground();
	}

	public Color getDefaultSelectionForeground() {
		// Each getter falls back to the look-and-feel Table color when no override has been set.
		return defaultSelectionForeground == null ? UIManager
				.getColor("Table.selectionForeground")
				: defaultSelectionForeground;
	}

	public Color getDefaultSelectionBackground() {
		return defaultSelectionBackground == null ? UIManager
				.getColor("Table.selectionBackground")
				: defaultSelectionBackground;
	}

	public Color getDefaultForeground() {
		return defaultForeground == null ? UIManager
				.getColor("Table.foreground") : defaultForeground;
	}

	public Color getDefaultBackground() {
		return defaultBackground == null ? UIManager
				.getColor("Table.background") : defaultBackground;
	}

	public void setDefaultSelectionForeground(Color defaultSelectionForeground) {
		this.defaultSelectionForeground = defaultSelectionForeground;
	}

	public void setDefaultSelectionBackground(Color defaultSelectionBackground) {
		this.defaultSelectionBackground = defaultSelectionBackground;
	}

	public void setDefaultForeground(Color defaultForeground) {
		this.defaultForeground = defaultForeground;
	}

	public void setDefaultBackground(Color defaultBackground) {
		this.defaultBackground = defaultBackground;
	}

	/**
	 * Applies the alternate row color to every other row, when enabled in
	 * GuiStatics.
	 */
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row,
			int column) {
		try {
			Component c = super.prepareRenderer(renderer, row, column);

			if (GuiStatics.TABLE_ALTERNATE_ROW_ENABLED) {

				// Selected cells get the look-and-feel selection colors; every other cell has both
				// colors set explicitly, since Swing reuses one renderer component across cells.
				if (!isCellSelected(row, column)) {

					c.setBackground(colorForRow(row));

					c.setForeground(getForeground());
				} else {
					c.setBackground(UIManager
							.getColor("Table.selectionBackground"));
					c.setForeground(UIManager
							.getColor("Table.selectionForeground"));
				}
			}
			return c;
		} catch (IndexOutOfBoundsException e) {
			// An out-of-range row or column yields null instead of propagating the exception.
			return null;
		}
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		Dimension size = super.getPreferredScrollableViewportSize();
		// Width is capped at the table's preferred width; the height comes from JTable unchanged.
		Dimension d = new Dimension(Math.min(getPreferredSize().width,
				size.width), size.height);
		System.out.println(size+"  "+d);
		return d;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Setup happens here rather than in the constructor because the scroll pane is found
		// through the parent chain, which exists only after the table has been added to one.
		if (firstPaint && model != null) {
			firstPaint = false;
			if (getParent() instanceof JViewport) {
				JViewport viewPort = (JViewport) getParent();
				if (viewPort.getParent() instanceof JScrollPane) {
					scrollPane = (JScrollPane) viewPort.getParent();
				}
			}
			if (scrollPane != null) {
				scrollPane.setFocusable(false);
				scrollPane
						.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			}
			mngFitToViewPort();
			if (!isEditingOptimized()) {
				// Read-only mode: single row selection and no keyboard focus. The selection model
				// is set directly, so that a row already selected (the click that started a tree
				// edit reaches the table before its first paint) stays selected.
				getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				setFocusable(false);
			} else {

				// Editing mode: a row-number header shares the scroll pane, rows grow by 7 pixels
				// with the header matched, and typing starts editing in the focused cell.
				rowTable = new RowNumberTable(this);
				if (scrollPane != null) {
					scrollPane.setRowHeaderView(rowTable);

					scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER,
							rowTable.getTableHeader());

				}
				setRowHeight(getRowHeight() + 7);
				rowTable.setRowHeight(getRowHeight());

				setRowMargin(0);
				setCellSelectionEnabled(true);
				putClientProperty("JTable.autoStartsEdit", Boolean.TRUE);
				setSurrendersFocusOnKeystroke(true);
				setFocusable(true);
				setRequestFocusEnabled(true);

			}
		} else if (loading) {
			// The overlay is not drawn on the setup paint, only on later paints while loading.
			paintProgress(g);
		}
		if (rowTable!=null)
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() { 
					rowTable.repaint();
				}
		});
		
	}

	private BoundComponent getBoundComponentEditor(int columnIndex) {
		// The column must have a MetaDataManagerEditor, since it is dereferenced without a check;
		// its property changes are re-fired as this table's own events, by one listener per editor.
		CmpTableColumnProperties cmpTableColumnProperties = (CmpTableColumnProperties) model
				.getColumnProperties().get(columnIndex);
		MetaDataManagerEditor metaDataManagerEditor = (MetaDataManagerEditor) cmpTableColumnProperties
				.getMetaDataManagerEditor();
		if (!forwardedEditors.contains(metaDataManagerEditor)) {
			forwardedEditors.addElement(metaDataManagerEditor);
			metaDataManagerEditor
					.addPropertyChangeListener(new PropertyChangeListener() {
						@Override
						public void propertyChange(PropertyChangeEvent evt) {
							firePropertyChange(evt.getPropertyName(), evt
									.getOldValue(), evt.getNewValue());
						}
					});
		}
		return metaDataManagerEditor.getComponent();
	}

	@Override
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle,
			boolean extend) {
		super.changeSelection(rowIndex, columnIndex, toggle, extend);
		// Moving onto an editable cell starts editing at once, unless the column's editor
		// component is an AbstractViewDialogEditor subclass, for which no edit is started here,
		// or the cell is already being edited (the mouse press that selected it started the edit).
		if (isCellEditable(rowIndex, columnIndex)) {
			BoundComponent editor = getBoundComponentEditor(convertColumnIndexToModel(columnIndex));
			if (!ReflectionUtils.isSubClassOf(editor,
					AbstractViewDialogEditor.class) && (getEditingRow() != rowIndex || getEditingColumn() != columnIndex))
				editCellAt(rowIndex, columnIndex);
		}
	}

	public void stopCellEditing() {
		// Commits rather than cancels an active edit, so pending input reaches the model before
		// rows change.
		if (isEditing() && getCellEditor() != null) {
			getCellEditor().stopCellEditing();
		}
	}

	private void mngFitToViewPort() {
		// Deferred to the event thread so the viewport has its width. Visible columns get their
		// captions and either their configured width or an entry in autoFitColumns. At the last
		// column index with fitting on, that column's width is left alone and, in read-only mode,
		// a blank filler column is appended.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (model.getColumnProperties() == null) {
					return;
				}
				int columnIndex = 0;
				int totalColumnSize = 0;
				int columnCount = getColumnModel().getColumnCount();
				for (CmpTableColumnProperties property : (List<CmpTableColumnProperties>) model
						.getColumnProperties()) {
					if (cmpTableColumnModel.isColumnVisible(columnIndex)) {
						getColumnModel().getColumn(columnIndex)
								.setHeaderValue(
										property.getHeaderColumnCaption());

						TableColumn tableColumn = getColumnModel().getColumn(
								columnIndex);

						if (scrollPane != null
								&& isFitToViewportVisibleRect()
								&& columnIndex == columnCount - 1) {

							int tableWidth = scrollPane.getViewport().getWidth();
							if (!isEditingOptimized()) {
								// With a 500-pixel viewport, earlier visible columns totalling 300
								// and a last column of 150, the filler gets 500 - 450 = 50; once
								// the columns reach or exceed the viewport it gets 100.
								int lastColumnSize = (totalColumnSize + property.getSize()) < tableWidth ? tableWidth
										- (totalColumnSize + property.getSize())
										: 100;
								// The filler's model index is columnCount, one past the real
								// columns, and its InteractiveRenderer receives that same index;
								// the row sorter set in setModel ignores a click on its header.
								TableColumn lastColumn = new TableColumn(
										columnCount);
								lastColumn.setHeaderValue("");
								lastColumn.setPreferredWidth(lastColumnSize);
								lastColumn.setCellRenderer(new InteractiveRenderer(
										CmpTable.this, columnCount));
								addColumn(lastColumn);
							}
						} else {
							if (property.getSize() > 0)
								tableColumn.setPreferredWidth(property
										.getSize());
							else
								autoFitColumns.addElement(columnIndex);
						}

						// Only visible columns add to the running total used for the filler width.
						totalColumnSize += property.getSize();
					}
					columnIndex++;
				}
				repaint();
			}
		});
	}

	public boolean isEditingOptimized() {
		return editingOptimized;
	}

	public void setEditingOptimized(boolean editingOptimized) {
		this.editingOptimized = editingOptimized;
	}

	public void setEditable(boolean editable) {
		// Editability is mapped onto the component's enabled state.
		super.setEnabled(editable);
	}

	public boolean isEditable() {
		return super.isEnabled();
	}

	public Vector<Integer> getRowStatus() {
		// Returns the live status vector, index-aligned with the model rows.
		return rowStatus;
	}

	/**
	 * If the given row is the last one, selects it again, otherwise selects
	 * the next row
	 * 
	 * @param row
	 */
	public void highlightLastRow(int row) {
		// With 5 model rows, row 4 reselects row 4 and row 2 moves to row 3; column 0 is selected
		// in both cases.
		int lastrow = model.getRowCount();
		if (row == lastrow - 1) {
			setRowSelectionInterval(lastrow - 1, lastrow - 1);
		} else {
			setRowSelectionInterval(row + 1, row + 1);
		}
		setColumnSelectionInterval(0, 0);
	}

	public void scrollToRow(final int row) {

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Deferred to the event thread and skipped when row is past the current view row
				// count, which also covers rows removed before it runs.
				if (row < getRowCount()) {
					setRowSelectionInterval(row, row);
					scrollRectToVisible(getCellRect(row, 0, true));
				}
			}
		});
	}

	public void markSelectedRowAsRemoved() {
		int row = getSelectedRow();
		if (row != -1) {
			int modelRow = convertRowIndexToModel(row);
			int status = rowStatus.elementAt(modelRow).intValue();
			// Rows absent from the baseline (ROW_ADDED) or failing validation (ROW_ERROR) are
			// removed from the model; any other row stays and is only flagged ROW_DELETED so
			// getRowsPerStatus can still report it.
			if (status == ROW_ADDED || status == ROW_ERROR)
				removeSelectedRow();
			else {
				getSelectionModel().removeListSelectionListener(
						listSelectionListener);
				stopCellEditing();
				rowStatus.setElementAt(ROW_DELETED, modelRow);
				if (rowTable != null)
					rowTable.repaint();
				getSelectionModel().addListSelectionListener(listSelectionListener);
			}
		}
	}

	public Vector getRowsPerStatus(int status) {
		// Rows and statuses are paired by position, so both must have the same length.
		Vector v = new Vector();
		int ndx = 0;
		for (Object o : model.getData()) {
			if (rowStatus.elementAt(ndx).intValue() == status)
				v.addElement(o);
			ndx++;
		}
		return v;
	}

	public void removeSelectedRow() {
		getSelectionModel().removeListSelectionListener(listSelectionListener);
		stopCellEditing();
		int row = getSelectedRow();
		if (row != -1) {
			clearSelection();
			int modelRow = convertRowIndexToModel(row);
			// The status entry at the same model index is dropped next, keeping rowStatus aligned
			// with the rows.
			model.removeElementAtRow(modelRow);
			firePropertyChange("value", null, getValue());

			// rowStatus can be empty when no baseline was ever built; then nothing is removed.
			if (!rowStatus.isEmpty())
				rowStatus.removeElementAt(modelRow);

			if (rowTable != null)
				rowTable.repaint();
		}
		getSelectionModel()
				.addListSelectionListener(listSelectionListener);
	}

	@Override
	public Vector<?> getValue() {
		// Null when the model's Vector is null or empty; otherwise that Vector itself, not a copy.
		return (model.getData() == null || !model.getData().isEmpty()) ? model
				.getData()
				: null;
	}

	/**
	 * Seleziona la riga che contiene il valore, aggiungendolo se assente
	 * 
	 * @param value
	 */
	public void selectValue(final Object value) {
		// Deferred to the event thread. Selects and scrolls to the first row whose object equals
		// value and stores value into that row; if none matches, the value is appended and the
		// search is queued again, which then finds it. A "value" event fires after each pass,
		// including for a null value.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				if (value != null) {
					while (isLoading()) {
					}

					AbstractCmpTableModel model = (AbstractCmpTableModel) getModel();

					boolean found = false;
					int modelRow = 0;

					getSelectionModel()
							.removeListSelectionListener(listSelectionListener);

					for (Object o : model.getData()) {
						if (o == null || !o.equals(value)) {
							modelRow++;
						} else {
							// modelRow counts positions in the model data and is converted here
							// because the view may be sorted.
							int viewRow = convertRowIndexToView(modelRow);
							getSelectionModel().setSelectionInterval(viewRow,
									viewRow);
							scrollToRow(viewRow);

							model.setElementAtRow(value, modelRow);
							found = true;
							break;
						}
					}

					getSelectionModel().addListSelectionListener(
							listSelectionListener);
					if (!found) {
						model.addElement(value);
						selectValue(value);

					} else
						model.fireTableRowsUpdated(modelRow, modelRow);
				}
				firePropertyChange("value", null, getValue());
			}
		});
	}

	public void selectCell(final int row, final int col) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// row -1 means the last model row: with 8 rows it selects model row 7 at its view
				// position.
				int ndx = convertRowIndexToView(row == -1 ? model.getData()
						.size() - 1 : row);
				getSelectionModel().setSelectionInterval(ndx, ndx);
				getColumnModel().getSelectionModel().setSelectionInterval(col,
						col);
				scrollToRow(ndx);
				requestFocus();
			}
		});
	}

	/**
	 * Add an element to the list
	 *
	 * @param value
	 */
	public void addValue(Object value, int action) {
		// The new row's status is the given action, or ROW_ERROR when the model rejects the row;
		// its first cell is then selected.
		if (value != null) {
			stopCellEditing();
			model.addElement(value);
			updateRowStatus(value, -1, action);
			selectCell(-1, 0);
			firePropertyChange("value", null, getValue());
		}
	}

	public void addValueAt(Object value, int row, int action) {
		if (value != null) {
			stopCellEditing();
			// row is a model index; status and snapshot entries are inserted at that same index so
			// they stay aligned.
			model.addElementAt(value, row);
			updateRowStatus(value, row, action);
			selectCell(row, 0);
			firePropertyChange("value", null, getValue());
		}
	}

	public void addEmptyRow() {
		stopCellEditing();
		// The object the model creates for the new row becomes its baseline, marked ROW_ADDED.
		Object model_ret =model.addEmptyRow();
		updateRowStatus(model_ret, -1, ROW_ADDED);
		selectCell(-1, 0);
		firePropertyChange("value", null, getValue());
	}

	public void addEmptyRowAt(int row) {
		stopCellEditing();
		Object model_ret = model.addEmptyRowAt(row);
		updateRowStatus(model_ret, row, ROW_ADDED);
		selectCell(row, 0);
		firePropertyChange("value", null, getValue());
	}

	/**
	 * Set a list of object in the cmp table and kept the current selected
	 * position
	 *
	 * @param value
	 */
	@Override
	public void setValue(Collection<?> value) {

		// Saves the selected view cell, replaces the rows, resets every row to ROW_NO_ACTION and
		// restores the selection if that row index still exists: with 10 new rows, row 4 column 2
		// is restored while row 12 is dropped.
		int bkcol = getSelectedColumn();
		int bkrow = getSelectedRow();
		getSelectionModel().removeListSelectionListener(
				listSelectionListener);
		stopCellEditing();
		// This event fires before the model is refreshed, so listeners reading the table at that
		// moment still see the old rows.
		firePropertyChange("value", getValue(), value);
		model.refresh(value);
		repaint();

		initRowStatus();

		if (value != null && bkrow < value.size() && bkcol != -1
				&& bkrow != -1) {
			setColumnSelectionInterval(bkcol, bkcol);
			setRowSelectionInterval(bkrow, bkrow);
			scrollRectToVisible(getCellRect(bkrow, bkcol, true));
		}

		getSelectionModel().addListSelectionListener(
				listSelectionListener);

	}

	/**
	 * Makes the current rows the baseline: snapshot is built by ReflectionUtils.deepcopy, every
	 * row gets ROW_NO_ACTION, and each row's hash code maps to its snapshot entry for the later
	 * equality check.
	 */
	private void initRowStatus() {
				
		Vector data = getValue();
		rowStatus.removeAllElements();
		snapshot = data == null ? new Vector()
				: (Vector) ReflectionUtils.deepcopy(data);
		rowHashcodes = new Hashtable();
		if (data != null) {
			for (int p = 0; p < data.size(); p++) {
				HashcodeStatus hashcodeStatus = new HashcodeStatus(ROW_NO_ACTION,
						snapshot.elementAt(p));
				rowHashcodes.put(data.elementAt(p).hashCode(),
						hashcodeStatus);
				rowStatus.addElement(ROW_NO_ACTION);
			}
		}
		if (rowTable != null)
			rowTable.repaint();
	}
	
	/**
	 * Actions and raw values recorded by updateRowStatus while loading, in row order;
	 * setLoading(false) rebuilds the baseline from them.
	 */
	private Vector<HashcodeStatus> pendingStatuses = new Vector<HashcodeStatus>();

	private void updateRowStatus(Object value, int row, int action) {
		if (!loading){
		Object o = ReflectionUtils.deepcopy(value);
		// row -1 means the value was appended, so the index is the last model row: with 6 rows
		// now, ndx is 5.
		int ndx = row == -1 ? (model.getData().size() - 1) : row;
		boolean rowOk = model.isRowOk(ndx);
	
				if (row != -1) {
					rowStatus.insertElementAt(rowOk ? action : ROW_ERROR,
							row);
					snapshot.insertElementAt(o, row);
				} else {
					rowStatus.addElement(rowOk ? action : ROW_ERROR);
					snapshot.addElement(o);
				}
				// The baseline map records the requested action under the value's hash code even
				// when the row is stored as ROW_ERROR.
				rowHashcodes.put(value.hashCode(), new HashcodeStatus(action, o));
      	
		}else {
			// While loading, statuses are kept aside and applied by setLoading(false)
			HashcodeStatus hashcodeStatus = new HashcodeStatus(action,value);
			if (row != -1)
				pendingStatuses.insertElementAt(hashcodeStatus,row);
			else
				pendingStatuses.addElement(hashcodeStatus);
		}
                }

	public boolean isFitToViewportVisibleRect() {
		return fitToViewportVisibleRect;
	}

	public void setFitToViewportVisibleRect(boolean fitToViewportVisibleRect) {
		this.fitToViewportVisibleRect = fitToViewportVisibleRect;
	}

	/**
	 * Captions, widths, renderers and editors are applied by position, so the list order must
	 * match the column model and may not hold more entries than it has columns.
	 */
	public void setColumnProperties(
			List<CmpTableColumnProperties> columnProperties) {
		int columnIndex = 0;
		model.getColumns().removeAllElements();
		for (CmpTableColumnProperties property : columnProperties) {
			model.getColumns().addElement(property.getHeaderColumnCaption());
		}
		for (CmpTableColumnProperties property : columnProperties) {
			String headerColumnCaption = property.getHeaderColumnCaption();
			getColumnModel().getColumn(columnIndex).setHeaderValue(
					headerColumnCaption);

			TableColumn tableColumn = getColumnModel().getColumn(columnIndex);
			tableColumn.setPreferredWidth(property.getSize());
			if (property.getCmpTableRendererInterface() != null)
				tableColumn
						.setCellRenderer((TableCellRenderer) property
								.getCmpTableRendererInterface());
			if (property.getMetaDataManagerEditor() != null)
				tableColumn.setCellEditor(property
						.getMetaDataManagerEditor());
			columnIndex++;
		}
	}

	public boolean isCellEditable(int row, int column) {
		// Columns beyond the configured properties, such as the filler column from
		// mngFitToViewPort, are never editable; without a model nothing is.
		return model != null ? column < model.getColumnProperties().size()
				&& model.isCellEditable(row, column) : false;
	}

	/**
	 * Has no effect on this component.
	 */
	@Override
	public void setText(String s) {
	}

	public void controllerBinding(BindingController controller,
			String propertyName) {
		addPropertyChangeListener("value", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Forwards only when old and new are different objects; most events in this class
				// carry a null old value, so they pass unless the new value is null too.
				if (evt.getOldValue() != evt.getNewValue())
					controller.changeControllerProperty(propertyName, evt
							.getNewValue());
			}
		});

	}

	public boolean isLoading() {
		return loading;
	}

	/**
	 * true starts the spinner timer; false stops it and rebuilds rowStatus, snapshot and
	 * rowHashcodes from pendingStatuses in queue order, then empties the queue. A repaint always follows so the overlay
	 * appears or disappears.
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
		if (loading) {
		    startAnimation();
		} else {
			stopAnimation();
			Vector data = new Vector();
			for (HashcodeStatus hashcodeStatus : pendingStatuses) {
				data.addElement(hashcodeStatus.o);
			}

			rowStatus.removeAllElements();
			snapshot = data == null ? new Vector()
					: (Vector) ReflectionUtils.deepcopy(data);
			rowHashcodes = new Hashtable();
			if (data != null) {
				for (int p = 0; p < data.size(); p++) {
					int action = pendingStatuses.elementAt(p).action;
					HashcodeStatus hashcodeStatus = new HashcodeStatus(action,
							snapshot.elementAt(p));
					// The baseline keeps each queued action rather than ROW_NO_ACTION, so rows
					// added during a load keep their status.
					rowHashcodes.put(data.elementAt(p).hashCode(),
							hashcodeStatus);
					rowStatus.addElement(action);
				}
			}
			pendingStatuses.removeAllElements();
			if (rowTable != null)
				rowTable.repaint();
		}
		repaint();
	}
	

}
