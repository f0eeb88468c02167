/*
 * Declares the single start() hook every presenter must provide.
 */
package net.valmezo.app.presenter;

public interface IPresenter {
    void start();
}
