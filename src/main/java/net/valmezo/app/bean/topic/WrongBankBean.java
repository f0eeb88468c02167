/*
 * An entry of the wrong-question list that WrongAdapter's one-argument constructor and DoCollActivity
 * declare. Nothing reads a field of it, so it holds none.
 */
package net.valmezo.app.bean.topic;

//WrongBankBean:错题分组的实体类
public class WrongBankBean {
}
