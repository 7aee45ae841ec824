/*
 * Supplies a JsonAdapter for a requested type, given the Gson instance.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public interface JsonAdapterFactory {
  JsonAdapter create(Gson context, TypeToken<?> type);
}
