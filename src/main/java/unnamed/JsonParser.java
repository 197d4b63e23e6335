/*
 * A contract for turning one JSON object into a parsed item within a parse context. JSON errors
 * propagate as JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    ParsedItem parse(ParseContext context, JSONObject jsonObject) throws JSONException;
}
