/*
 * Stand-in for android-pickers' cn.addapp.pickers.picker.SinglePicker (served by no registry): the
 * code only declares an unused field of this type.
 */
package cn.addapp.pickers.picker;

public class SinglePicker<T> {
}
