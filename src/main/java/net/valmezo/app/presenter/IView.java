/*
 * Callbacks a presenter uses to deliver a typed result or an error text.
 */
package net.valmezo.app.presenter;

public interface IView<T> {
    public void onScuess(T b);
    public void onFaile(String err);
}
