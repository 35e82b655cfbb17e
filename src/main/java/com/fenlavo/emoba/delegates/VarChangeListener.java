/*
 * Declares one callback that receives a changed value as an Object.
 */
package com.fenlavo.emoba.delegates;

public interface VarChangeListener
{
    void onVarChanged(Object val);
}
