package unnamed;

import com.google.common.base.CharMatcher;

/**
 * Base of the single-character matchers: a Guava CharMatcher, so every matcher gets Guava's
 * counting, trimming and replacing on top of its own matches(char).
 */
public abstract class BaseCharMatcher extends CharMatcher {
}
