/*
 * Nests BasePresenter and BaseView, empty extensions of IPresenter and IView.
 */
package net.valmezo.app.presenter;

public interface Contract {
    interface BasePresenter extends IPresenter{

    }

    interface BaseView extends IView {

    }

}
