package com.ibm.icu.impl;

import com.ibm.icu.util.ULocale;

import unnamed.CurrencyData;

/**
 * Stand-in for an R8-renamed ICU class: the currency display data of one locale, read from its
 * "curr" resource bundle.
 */
public final class f implements CurrencyData {
    /** The locale asked for. */
    public final ULocale a;
    /** Whether a bundle backs this data; data without one is not worth caching. */
    public final boolean b;
    public final ICUResourceBundle bundle;

    public f(ULocale locale, ICUResourceBundle bundle) {
        this.a = locale;
        this.bundle = bundle;
        this.b = bundle != null;
    }
}
