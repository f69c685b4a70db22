package selrobex.view.cmplib;

import selrobex.model.CollectionModel;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.FocusTraversalManager;
import selrobex.view.interfaces.SwingCommon;
import selrobex.wp.CmbFilterComboBox;

public class CmpComboBox extends CmbFilterComboBox implements BoundComponent, SwingCommon, FocusTraversalManager {

    private CollectionModel collectionModel;

    public CmpComboBox() {
        super();
    }

    public void setCollectionModel(CollectionModel collectionModel) {
        this.collectionModel = collectionModel;
    }
}
