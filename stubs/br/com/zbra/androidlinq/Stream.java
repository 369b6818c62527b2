// Stands in for androidlinq's Stream: where, select, orderBy, distinct, first and toList over a list,
// each step computed at once into a new list.
package br.com.zbra.androidlinq;

import br.com.zbra.androidlinq.delegate.Predicate;
import br.com.zbra.androidlinq.delegate.Selector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;

public class Stream<T> {

    private final List<T> items;

    Stream(List<T> items) {
        this.items = items;
    }

    public Stream<T> where(Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (predicate.apply(item)) {
                result.add(item);
            }
        }
        return new Stream<>(result);
    }

    public <R> Stream<R> select(Selector<T, R> selector) {
        List<R> result = new ArrayList<>();
        for (T item : items) {
            result.add(selector.select(item));
        }
        return new Stream<>(result);
    }

    /** Stable sort by ascending key. */
    public <R extends Comparable<R>> Stream<T> orderBy(final Selector<T, R> keySelector) {
        List<T> result = new ArrayList<>(items);
        Collections.sort(result, (a, b) -> keySelector.select(a).compareTo(keySelector.select(b)));
        return new Stream<>(result);
    }

    /** Stable sort by descending key. */
    public <R extends Comparable<R>> Stream<T> orderByDescending(final Selector<T, R> keySelector) {
        List<T> result = new ArrayList<>(items);
        Collections.sort(result, (a, b) -> keySelector.select(b).compareTo(keySelector.select(a)));
        return new Stream<>(result);
    }

    /** Drops repeated items (equals), keeping the first of each in order. */
    public Stream<T> distinct() {
        return new Stream<>(new ArrayList<>(new LinkedHashSet<>(items)));
    }

    /** The first item; an empty stream has none and throws. */
    public T first() {
        if (items.isEmpty()) {
            throw new NoSuchElementException("The stream is empty");
        }
        return items.get(0);
    }

    public List<T> toList() {
        return new ArrayList<>(items);
    }
}
