/*
 * Gson type token for a Map from String keys to arbitrary values.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<String, Object>>
{
}
