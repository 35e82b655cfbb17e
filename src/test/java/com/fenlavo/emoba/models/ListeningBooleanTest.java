/*
 * Checks that a ListeningBoolean hands each value given to set to its change listener in order:
 * starting false, setting true then false is heard as [true, false].
 */
package com.fenlavo.emoba.models;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ListeningBooleanTest {

    @Test
    public void theListenerHearsEachNewValue() {
        List<Object> heard = new ArrayList<>();
        ListeningBoolean flag = new ListeningBoolean(false);
        flag.setVarChangeListener(heard::add);
        flag.set(true);
        flag.set(false);
        assertEquals("[true, false]", heard.toString());
    }
}
