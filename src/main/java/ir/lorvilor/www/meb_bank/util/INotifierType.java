/*
 * Typed variant of INotifier whose alert payload has type T.
 */
package ir.lorvilor.www.meb_bank.util;

public interface INotifierType<T> {
    void alert(T tag, int NotifierCode);
}
