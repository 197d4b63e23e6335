/*
 * Character matcher that accepts exactly one stored char and prints itself as
 * CharMatcher.is('...'), with CharNames.describe rendering the char.
 */
package unnamed;

public final class CharIsMatcher extends BaseCharMatcher {

    public final char character;

    public CharIsMatcher(char c) {
        this.character = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.character;
    }

    @Override
    public final String toString() {
        return "CharMatcher.is('" + CharNames.describe(this.character) + "')";
    }
}
