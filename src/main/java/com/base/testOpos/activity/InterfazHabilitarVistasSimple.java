package com.base.testOpos.activity;

/**
 * Screens whose elements a panel disables while it shows and enables again when it closes.
 */
public interface InterfazHabilitarVistasSimple {

    void setEnabledElements(boolean value);
}
