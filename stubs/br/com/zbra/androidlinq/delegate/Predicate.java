// Stands in for androidlinq's Predicate: the test a where() keeps items by.
package br.com.zbra.androidlinq.delegate;

public interface Predicate<T> {
    boolean apply(T t);
}
