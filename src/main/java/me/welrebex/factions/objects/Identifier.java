/*
 * Generic base that pairs an id of any type with a name, both fixed at construction.
 */
package me.welrebex.factions.objects;

public class Identifier<T> {
    private T id;
    private String name;

    public Identifier(T id, String name) {
        this.id = id;
        this.name = name;
    }

    public T getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
