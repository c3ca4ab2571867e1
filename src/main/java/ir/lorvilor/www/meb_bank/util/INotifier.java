/*
 * Callback receiving an arbitrary object together with an integer notifier code.
 */
package ir.lorvilor.www.meb_bank.util;

public interface INotifier {
    void alert(Object object, int NotifierCode);
}
