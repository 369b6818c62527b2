// Stands in for androidlinq's Linq (br.com.zbra:android-linq): the entry point of a query over a list.
package br.com.zbra.androidlinq;

import java.util.ArrayList;
import java.util.List;

public final class Linq {

    private Linq() {
    }

    /** A stream over a copy of the items, in their order. */
    public static <T> Stream<T> stream(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return new Stream<>(list);
    }
}
