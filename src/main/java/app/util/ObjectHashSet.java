/*
 * Stores a set of non-null objects in a single array using open addressing. add hashes an item
 * with spreadHash, then walks forward from hash & mask to the first empty slot or to an equal
 * item. Once size reaches three quarters of the capacity, add doubles the array and rehashes it.
 * backShift removes a slot by pulling later probe-chain entries back, so a search that stops at
 * the first empty slot still finds them. No locking is used.
 */
package app.util;

import io.reactivex.rxjava3.internal.util.Pow2;

// Open-addressing hash set with linear probing.
public final class ObjectHashSet<T> {
    /**
     * Each slot holds an item or null. The length starts at 16 and only doubles, so it stays a
     * power of two and hash & mask is a valid slot.
     */
    public T[] table;
    public int size;
    /**
     * Set to table.length - 1 by the constructor and by add's resize, for example 15 for 16 slots.
     */
    public int mask;
    /**
     * Three quarters of the capacity (12 for 16 slots). Resizing when size reaches this value
     * keeps empty slots, so every probe loop ends.
     */
    public int resizeThreshold;

    @SuppressWarnings("unchecked")
    public ObjectHashSet() {
        int capacity = Pow2.roundToPowerOfTwo(16);
        mask = capacity - 1;
        resizeThreshold = (int) (capacity * 0.75f);
        table = (T[]) new Object[capacity];
    }

    public boolean add(T item) {
        // A null item throws NullPointerException here, so null can never be stored.
        int hash = spreadHash(item.hashCode());

        T[] t = table;
        int mask = this.mask;
        int index = hash & mask;
        T v = t[index];

        // Linear probing steps to the next slot and wraps with mask; an equal item anywhere in the
        // chain makes add return false without changing anything.
        if (v != null) {
            if (v.equals(item)) {
                return false;
            }
            for (; ; ) {
                index = (index + 1) & mask;

                v = t[index];
                if (v == null) {
                    break;
                }
                if (v.equals(item)) {
                    return false;
                }
            }
        }

        t[index] = item;
        int s = size + 1;
        this.size = s;
        // For example, the 12th distinct item in 16 slots triggers growth to 32 slots, mask 31 and
        // threshold 24.
        if (s >= resizeThreshold) {
            T[] oldTable = table;
            int oldCapacity = oldTable.length;
            int newCapacity = oldCapacity << 1;
            int newMask = newCapacity - 1;
            @SuppressWarnings("unchecked")
            T[] newTable = (T[]) new Object[newCapacity];

            // Each of the s stored items is moved exactly once: the inner loop walks oldCapacity
            // down from the last slot, skips empty slots, re-homes the next item under newMask,
            // and breaks so the outer count drops.
            while (s-- != 0) {
                while (true) {
                    oldCapacity--;
                    if (oldTable[oldCapacity] == null) {
                        continue;
                    }
                    v = oldTable[oldCapacity];

                    index = spreadHash(v.hashCode()) & newMask;

                    T current = newTable[index];
                    if (current != null) {
                        for (; ; ) {
                            index = (index + 1) & newMask;
                            current = newTable[index];
                            if (current == null) {
                                break;
                            }
                        }
                    }
                    newTable[index] = v;
                    break;
                }
            }

            this.mask = newMask;
            resizeThreshold = (int) (newCapacity * 0.75f);
            table = newTable;
        }
        return true;
    }

    // Multiplies by the golden-ratio constant and folds the high bits into the low ones.
    public static int spreadHash(int value) {
        // The xor with h >>> 16 matters because a slot is chosen from the low bits only (mask 15
        // at first); without it, product bits above 16 would never affect placement.
        int h = value * -1640531527;
        return h ^ h >>> 16;
    }

    // Removes the entry at index i, shifting later entries of the probe chain back into the gap.
    public boolean backShift(int i, T[] entries, int mask) {
        // size is decremented at the start, because slot i is emptied or refilled whatever the
        // scan finds.
        size--;
        for (; ; ) {
            int nextIndex = i + 1;
            for (; ; ) {
                nextIndex &= mask;
                T v = entries[nextIndex];
                if (v == null) {
                    entries[i] = null;
                    return true;
                }
                int k = spreadHash(v.hashCode()) & mask;

                // The entry at nextIndex may fill gap i only if its home slot k lies cyclically
                // outside (i, nextIndex]; moving it otherwise would place it before its home,
                // where searches never look. With mask 15 and no wrap (i=3, nextIndex=5), k=3
                // moves and k=4 stays. With a wrap (i=14, nextIndex=1), k=14 moves and k=0 stays.
                if (i <= nextIndex ? i >= k || k > nextIndex : i >= k && k > nextIndex) {
                    entries[i] = v;
                    // The moved entry's old slot becomes the new gap, and the scan restarts just
                    // after it.
                    i = nextIndex;
                    break;
                }
                // The index can reach mask + 1 here; the & mask at the top of the loop wraps it to
                // 0.
                nextIndex++;
            }
        }
    }

}
