/*
 * Base for custom converters that read and write values with Gson's streaming reader and writer.
 */
package json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public abstract class JsonAdapter {
  public abstract Object read(JsonReader reader);

  public abstract void write(JsonWriter writer, Object object);
}
