/*
 * Adapts ICU's sink callback: each put wraps the raw key and value in fresh holders and passes
 * them to the subclass's parse.
 */
package unnamed;

import com.ibm.icu.impl.UResource;

/**
 * Receives the entries of an ICU resource table. ICU's reader calls put; a handler gets each call
 * as parse, with the key and value wrapped.
 */
public abstract class TokenHandler extends UResource.Sink {
    public abstract void parse(TokenSource input, TokenSink output, boolean lookahead);

    @Override
    public void put(UResource.Key key, UResource.Value value, boolean noFallback) {
        // ICU's noFallback flag arrives as lookahead.
        parse(new TokenSource(key), new TokenSink(value), noFallback);
    }
}
