package selrobex.controller;

import selrobex.model.AbstractModel;
import selrobex.view.AbstractViewPanel;

/**
 * Classe base de todos os controllers do framework
 */
public abstract class AbstractController<V extends AbstractModel, P extends AbstractViewPanel> {

    protected V viewModel;
    protected P view;

    /**
     * Responsavel por guardar uma referencia para um painel de visao, geralmente ambos, view e controller sao
     * injetados uns nos outros.
     *
     * @param view Uma referencia para a visao
     */
    public void setView(P view) {
        this.view = view;
    }

    public abstract void initModel();

    public abstract V getViewModel();

    public void setViewModel(V viewModel) {
        this.viewModel = viewModel;
    }
}
