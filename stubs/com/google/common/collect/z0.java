package com.google.common.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Guava's renamed table-collector state: the cells gathered so far, in order.
 */
public final class z0 {
    public final List a = new ArrayList();
}
