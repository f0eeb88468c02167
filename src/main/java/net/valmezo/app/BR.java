/*
 * Exposes a single binding id, _all, with the value zero.
 */
package net.valmezo.app;

/**
 * DataBinding-ViewModel bindings.
 */
public class BR {
  public static final int _all = 0;
}
