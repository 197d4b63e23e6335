/*
 * Produces a sort key by transliterating the friend's display name from Han to Latin, then to
 * ASCII, then to uppercase, so names in mixed scripts compare as plain letters.
 */
package unnamed;

import com.ibm.icu.text.Transliterator;

import co.torvivia.tindroid.SocialFragment;

import java.util.function.Function;

import org.json.JSONObject;

/** Orders friends inside a letter group by the Latin spelling of the name shown for them. */
public final class SortKeyFunction implements Function<JSONObject, String> {
    public final SocialFragment fragment;
    /**
     * Built once per function in the field initializer rather than on each apply call.
     */
    public final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");

    public SortKeyFunction(SocialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String apply(JSONObject friend) {
        return transliterator.transliterate(SocialFragment.displayName(friend));
    }
}
