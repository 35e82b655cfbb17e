/*
 * Lists five fixed file categories, from Log through Other.
 */
package com.fenlavo.emoba.models;

public enum FileType {
    Log,
    Image,
    Database,
    Session,
    Other
}
