// Stands in for androidlinq's Selector: the value select() and orderBy() take from each item.
package br.com.zbra.androidlinq.delegate;

public interface Selector<T, R> {
    R select(T t);
}
