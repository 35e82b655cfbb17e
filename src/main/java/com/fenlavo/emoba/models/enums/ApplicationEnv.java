/*
 * Enumerates three environments: Development, Staging and Production.
 */
package com.fenlavo.emoba.models.enums;

public enum ApplicationEnv {
    Development,
    Staging,
    Production
}
