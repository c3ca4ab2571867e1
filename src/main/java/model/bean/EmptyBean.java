/*
 * Class with no fields or methods, so its instances carry no data.
 */
package model.bean;

public class EmptyBean {
}
