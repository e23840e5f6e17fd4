/*
 * Hands out integer ids for stored objects, reusing ids freed by remove before growing the list.
 */
package com.solvelix.wordchums;

import java.util.ArrayList;

class IdArray<T> {
    ArrayList<T> container = new ArrayList<>();
    ArrayList<Integer> availableIds = new ArrayList<>();
    int idCounter;

    public int add(T object)
    {
        // Reuses the most recently freed id first: after remove(2) then remove(5), the next add
        // returns 5.
        if (availableIds.size() - 1 >= 0) {
            int oldId = availableIds.remove(availableIds.size() - 1);
            container.set(oldId, object);
            return oldId;
        }
        else
        {
            container.add(object);
            idCounter = container.size();
            return idCounter - 1;
        }
    }

    public T get(int objectId)
    {
        if (objectId < container.size())
        {
            return container.get(objectId);
        }
        else
        {
            return null;
        }
    }

    /**
     * Ids are not checked, so removing the same id twice queues it twice and two later adds share
     * it.
     */
    public void remove(int objectId)
    {
        availableIds.add(objectId);
        container.set(objectId, null);
    }
}
