/*
 * An entry of the contract list kept by ContractActivity; the screen declares a list of these but
 * reads nothing from them, so the bean holds no fields.
 */
package net.valmezo.app.bean.live;

public class LookOrderBean {
}
