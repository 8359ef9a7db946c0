/*
 * An ordered list of ints filled from inclusive ranges minus excluded values, consumed from the
 * front with getFirst.
 */
package me.welrebex.factions.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class SkipIntSet implements Iterable<Integer> {

    private List<Integer> intSet = new LinkedList<>();

    public void add(int start, int end, Integer... skip) {
        Set<Integer> toSkip = new HashSet<>();
        if (skip != null) {
            toSkip.addAll(Arrays.asList(skip));
        }
        // Both ends are inclusive: add(1, 5, 3) appends 1, 2, 4, 5, and values are appended even
        // when already present.
        while (start < end+1) {
            int toAdd = start++;
            if (!toSkip.contains(toAdd)) {
                this.intSet.add(toAdd);
            }
        }
    }

    public Integer getFirst() {
        // Returns null rather than throwing once the list is empty.
        if (this.intSet.isEmpty()) {
            return null;
        }
        Integer result = intSet.get(0);
        this.intSet.remove(0);
        return result;
    }

    @Override
    public Iterator<Integer> iterator() {
        return this.intSet.iterator();
    }

    @Override
    public String toString() {
        return this.intSet.toString();
    }
}
